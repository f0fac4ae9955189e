package net.daltario.mobile.andorid.apps.client.android;

/** Enumerates known sources for a scanning Intent. */
enum IntentSource {

  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  /**
   * NONE marks an Intent that came from none of the sources above.
   */
  NONE

}
