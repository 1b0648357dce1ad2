// Stands in for Play Billing's SkuDetails (a product as the store's older API lists it): no store lists
// products here, so none is ever made.
package com.android.billingclient.api;

public final class SkuDetails {
}
