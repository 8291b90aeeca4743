/*
 * Empty type used only to mark ApiClient's package-private constructor.
 */
package app.ads.net;

class ConstructorTag {
}
