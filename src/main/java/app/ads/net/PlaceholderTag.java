/*
 * Empty type used only as InstallReceiver's constructor parameter.
 */
package app.ads.net;

class PlaceholderTag {

}
