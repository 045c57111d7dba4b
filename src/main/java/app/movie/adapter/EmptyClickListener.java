/*
 * A click listener that does nothing, for views that should take taps without reacting to them.
 */
package app.movie.adapter;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener
{

  @Override
  public final void onClick(View v)
  {
	  
  }
}
