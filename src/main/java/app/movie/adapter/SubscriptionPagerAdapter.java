/*
 * Builds one ViewPager page per subscription plan. Each page shows the plan name, product name,
 * price, a struck-through sale price and a buy button. Each page's card is tracked so that a
 * CardAdapter user can fetch it by position. The pager creates pages with instantiateItem and
 * removes them with destroyItem, and both keep cardViews in step. A buy tap acts only when
 * listener is set, and the listener must then be a
 * HollywoodSubscriptionBuyActivity.BuyClickListener. The chosen plan is written into that
 * activity, and then either the UPI payment starts at once or a contact-details dialog is shown
 * first.
 */
package app.movie.adapter;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.daldavan.HollywoodSubscriptionBuyActivity;
import com.daldavan.ModelHollywood.BuySubscriptionModel;
import com.maxsa.hollywoodwebshow.R;

import util.AppConfig;
import core.CardAdapter;

import dialog.SubscribeSubmitListener;
import dialog.SubscriptionDismissListener;

import java.util.ArrayList;

public final class SubscriptionPagerAdapter extends PagerAdapter implements CardAdapter
{
    /**
     * Has no methods; the buy handler casts it to the activity's BuyClickListener to reach the
     * activity.
     */
    public interface OnBuyClickListener
    {

    }

	public ArrayList<BuySubscriptionModel> models;
	
	/**
	 * Elevation read from the first card that is built; 0 means it has not been read yet.
	 */
	public float defaultCardElevation;
  /**
   * One slot per plan: the card of a page that is currently built, or null.
   */
  public ArrayList<CardView> cardViews = new ArrayList<>();

  /**
   * Must be set before a buy tap, or the tap does nothing.
   */
  public OnBuyClickListener listener;

  public SubscriptionPagerAdapter(ArrayList<BuySubscriptionModel> models)
	{
		this.models = models;
    // Filled with nulls so set(position) in instantiateItem and destroyItem never goes out of range. This holds only while
    // models keeps its construction size.
    for	( int i = 0; i < models.size(); i++ ) cardViews.add(null);
	}

  @Override
  public final int getCount()
	{
		return models.size();
	}

  @Override
  public final boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as the key, so identity comparison is enough.
		return view == object;
	}

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
    // Clearing the slot makes getCardView return null for a page that is no longer shown.
    cardViews.set(position, null);
	}

  @Override
  public final Object instantiateItem(ViewGroup parent, final int position)
	{
  	LayoutInflater inflater = LayoutInflater.from(parent.getContext());
  	
		// The page is inflated without attaching and then added by hand, because PagerAdapter
		// expects instantiateItem to add the page to the container itself.
		View layout = inflater.inflate(R.layout.row_subscribe, parent, false);
	  parent.addView(layout);
	  
	  final BuySubscriptionModel model = models.get(position);
        
		TextView tvProductName = (TextView)layout.findViewById(R.id.tvProductName);
		TextView tvTitle = (TextView)layout.findViewById(R.id.tvPlanName);
		TextView tvMainPrices = (TextView)layout.findViewById(R.id.tvMainPrices);
		TextView tvCutPrices = (TextView)layout.findViewById(R.id.cutPrices);
		tvTitle.setText(model.getName());
		tvProductName.setText(model.getProductName());
		// The main price text shows getPrice and the struck-through text shows getSalePrice, each
		// after a rupee sign.
		tvMainPrices.setText("₹ "+model.getPrice());
	  // OR-ing keeps the text view's existing paint flags and adds strike-through.
	  tvCutPrices.setPaintFlags(tvCutPrices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	  tvCutPrices.setText("₹ "+model.getSalePrice());
			
		CardView cv = (CardView) layout.findViewById(R.id.cardView);
	  AppCompatButton btnBuy = (AppCompatButton) layout.findViewById(R.id.btnBuy);
	  
	  // Only the first card built sets the base; if that card reports 0, the next page reads it
	  // again.
	  if (defaultCardElevation == 0.0f)
	  {
      defaultCardElevation = cv.getCardElevation();
	  }

		btnBuy.setOnClickListener(new View.OnClickListener()
		{

      @Override
      public void onClick(View v)
			{
        // The listener is read at tap time, so one set after the pages were built still works.
        OnBuyClickListener buyListener = listener;
        if (buyListener != null)
        {
          BuySubscriptionModel selected = models.get(position);
          // Any other OnBuyClickListener type would throw ClassCastException here.
          HollywoodSubscriptionBuyActivity.BuyClickListener handler = (HollywoodSubscriptionBuyActivity.BuyClickListener) buyListener;
          HollywoodSubscriptionBuyActivity activity = handler.activity;
          activity.selectedPlan = selected;
          activity.planTime = selected.getPlanTime();
          activity.planType = activity.selectedPlan.getType();
          activity.planId = activity.selectedPlan.getId();
          // Mode 0 is Context.MODE_PRIVATE.
          SharedPreferences preferences = activity.getSharedPreferences("MAXSAOnlineAd", 0);
          preferences.edit();
          // Defaults to true, so the contact check runs unless "isInvoice" has been stored as
          // false.
          if (preferences.getBoolean("isInvoice", true))
          {
            String userName = preferences.getString("userName", "");
            String userMobile = preferences.getString("userMobile", "");
            String userEmail = preferences.getString("userEmail", "");
            // Payment starts at once only when name, mobile and email are all non-empty; otherwise
            // the user is asked for them first.
            if (!userName.equalsIgnoreCase("") && !userMobile.equalsIgnoreCase("")
                && !userEmail.equalsIgnoreCase(""))
            {
              // The price is sent as text through String.valueOf, along with the plan type and
              // product name.
              HollywoodSubscriptionBuyActivity.startUpiPayment(activity, AppConfig.getInstance().upiId,
                  String.valueOf(activity.selectedPlan.getPrice()), activity.selectedPlan.getType(),
                  activity.selectedPlan.getProductName());
            }
            else
            {
              // Ask for the user's contact details before the purchase
              androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
              View dialogView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                  .inflate(R.layout.dialog_userinfo, null);
              EditText edtName = (EditText) dialogView.findViewById(R.id.edtName);
              EditText edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
              EditText edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
              View btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);
              ((ImageView) dialogView.findViewById(R.id.ivClose)).setOnClickListener(new SubscriptionDismissListener(activity));
              btnSubmit.setOnClickListener(new SubscribeSubmitListener(activity, activity, edtName, edtMobile, edtEmail));
              builder.setView(dialogView);
              (activity.dialog = builder.create()).setCanceledOnTouchOutside(false);
              activity.dialog.setCancelable(false);
              // Color 0 is fully transparent, so only the inflated layout's own background shows.
              activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
              activity.dialog.show();
            }
          }
          else
          {
            HollywoodSubscriptionBuyActivity.startUpiPayment(activity, AppConfig.getInstance().upiId,
                String.valueOf(activity.selectedPlan.getPrice()), activity.selectedPlan.getType(),
                activity.selectedPlan.getProductName());
          }
        }
			}
		});

    // Setting the max to three times the base leaves CardView room to raise a card's elevation up
    // to 3x without its shadow being cut.
    cv.setMaxCardElevation(defaultCardElevation * 3.0f);
    // The card takes taps itself, so a tap on the card outside the buy button does nothing.
    cv.setOnClickListener(new EmptyClickListener());

    // Recorded so getCardView can return this page's card until destroyItem clears it.
    cardViews.set(position, cv);

		return layout;
	}

  @Override
  public final CardView getCardView(int position) {
    // Returns null for a page the pager has not built yet or has already destroyed.
    return cardViews.get(position);
  }

  @Override
  public final float getCardElevation() {
    // Stays 0 until the first page is built.
    return defaultCardElevation;
  }
}
