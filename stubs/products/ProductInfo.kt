// Stands in for the maker's in-app-purchase library's product (Play Billing's product details): no
// store lists products here, so none is ever made.
package products

/** A product the store lists; [offerDetails] are its subscription offers (null for a one-time product). */
class ProductInfo(@JvmField val offerDetails: List<String>?)
