/*
 * Holds one subscription plan as read from JSON by Gson, with each field filled from the key named
 * in its @SerializedName. The isSelect flag has no such key and carries the user's pick. The class
 * is Serializable, so a whole plan can go through Java serialization.
 */
package com.daldavan.ModelHollywood;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BuySubscriptionModel implements Serializable {
    /**
     * A fixed id keeps Java deserialization working when the compiler would otherwise derive a
     * different id from the class shape.
     */
    private static final long serialVersionUID = -3376654309036465812L;

    /**
     * All numeric fields are boxed Integers, so a key missing from the JSON leaves them null, and
     * unboxing them without a check throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("app_id")
    private Integer appId;

    @SerializedName("price")
    private Integer price;

    @SerializedName("sale_price")
    private Integer salePrice;

    @SerializedName("plan_time")
    private Integer planTime;

    @SerializedName("type")
    private Integer type;

    @SerializedName("status")
    private Integer status;

    /**
     * The capitalised field is still bound to "product_name" by its annotation and is reached only
     * through getProductName and setProductName.
     */
    @SerializedName("product_name")
    private String ProductName;

    /**
     * With no annotation, Gson uses the field name "isSelect" as its key, so a response without
     * that key leaves the flag false. The flag is public and also reachable through isSelect and
     * setSelect.
     */
    public boolean isSelect;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getPlanTime() {
        return planTime;
    }

    public void setPlanTime(Integer planTime) {
        this.planTime = planTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
