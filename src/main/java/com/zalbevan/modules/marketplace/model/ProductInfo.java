/*
 * Holds one marketplace product as parsed from JSON, with each public field bound to a snake_case
 * key through Gson's @SerializedName. Getters and setters read and write those fields directly,
 * and the DisplayFormat methods turn raw values into strings for showing. The companion
 * ProductInfo$$Parcelable class reads and writes these same public fields one by one. That class
 * builds instances through the no-argument constructor.
 */
package com.zalbevan.modules.marketplace.model;

import b.w.y;

import app.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductInfo {

    @SerializedName("product_id")
    public String productId;

    @SerializedName("title")
    public String title;

    @SerializedName("images")
    public List<String> images;

    @SerializedName("description")
    public String description;

    /**
     * Price, discount and discounted price are separate doubles; nothing in this class derives one
     * from the others.
     */
    @SerializedName("price")
    public double price;

    @SerializedName("discount")
    public double discount;

    @SerializedName("price_discounted")
    public double priceDiscounted;

    /**
     * Stored apart from priceDiscounted and never set from it, so a caller has to keep the two
     * consistent itself.
     */
    @SerializedName("has_price_discounted")
    public boolean hasPriceDiscounted;

    @SerializedName("total_available")
    public int totalAvailable;

    @SerializedName("total_stocks")
    public int totalStocks;

    @SerializedName("lng_code")
    public String lngCode;

    @SerializedName("status")
    public String status;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("shop_id")
    public String shopId;

    /**
     * createdOn and createdDate are separate values, and neither getter or setter updates the
     * other.
     */
    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;

    /**
     * Needed by the Parcelable read path, which calls new ProductInfo() and then fills each field,
     * and used by Gson when it builds an object from JSON.
     */
    public ProductInfo() {
    }

    /**
     * Assigns every field as given; the list is stored as passed, so later changes made through
     * that list show through getImages.
     */
    public ProductInfo(String productId, String title, List<String> images, String description, double price, double discount, double priceDiscounted, boolean hasPriceDiscounted, int totalAvailable, int totalStocks, String lngCode, String status, String categoryId, String shopId, long createdOn, String createdDate) {
        this.productId = productId;
        this.title = title;
        this.images = images;
        this.description = description;
        this.price = price;
        this.discount = discount;
        this.priceDiscounted = priceDiscounted;
        this.hasPriceDiscounted = hasPriceDiscounted;
        this.totalAvailable = totalAvailable;
        this.totalStocks = totalStocks;
        this.lngCode = lngCode;
        this.status = status;
        this.categoryId = categoryId;
        this.shopId = shopId;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns images.get(0) only when StringUtils.isEmpty reports the list as not empty, and
     * returns null otherwise, so callers must handle a null image.
     */
    public String getFirstProductImage() {
        if (!StringUtils.isEmpty(images)) {
            return images.get(0);
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceDiscounted() {
        return priceDiscounted;
    }

    public boolean isHasPriceDiscounted() {
        return hasPriceDiscounted;
    }

    public int getTotalAvailable() {
        return totalAvailable;
    }

    public int getTotalStocks() {
        return totalStocks;
    }

    public String getLngCode() {
        return lngCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getStatus() {
        return status;
    }

    public String getShopId() {
        return shopId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<String> getImages() {
        return images;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Both price formats pass the raw double unchanged to y.b.
     */
    public String getPriceDisplayFormat() { return y.b(this.price); }

    public String getPriceDiscountedDisplayFormat() { return y.b(this.priceDiscounted); }

    /**
     * Title and description pass through StringUtils.orDefault, so the shown text depends on the
     * fallback that method applies to a missing value.
     */
    public String getDescriptionDisplayFormat() {
        return StringUtils.orDefault(description);
    }

    public String getTitleDisplayFormat() {
        return StringUtils.orDefault(title);
    }

    /**
     * Plain decimal text, for example 12 becomes "12"; totalStocks has no matching display method.
     */
    public String getTotalAvailableDisplayFormat() {
        return String.valueOf(totalAvailable);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceDiscounted(double priceDiscounted) {
        this.priceDiscounted = priceDiscounted;
    }

    public void setHasPriceDiscounted(boolean hasPriceDiscounted) {
        this.hasPriceDiscounted = hasPriceDiscounted;
    }

    public void setTotalAvailable(int totalAvailable) {
        this.totalAvailable = totalAvailable;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    public void setLngCode(String lngCode) {
        this.lngCode = lngCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
