/*
 * Plain mutable holder for the result of a product lookup: title, description and price, all kept
 * as strings.
 */
package net.daltario.mobile.andorid.apps.qrcode.json;

/**
 * A product found by its code: title, description and price.
 */
public class ProductPojo {
	private String title, description, price;

	/**
	 * Takes its values in title, description, price order. None of them is checked, so null or
	 * empty values are stored as given.
	 */
	public ProductPojo(String title, String description, String price) {
		this.title = title;
		this.description = description;
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
