/*
 * A process-wide mutable map from URL to verdict, never pruned here.
 */
package app.web

/**
 * Each URL's blocked verdict, so that UrlFilter judges a distinct URL only once.
 */
object UrlCache {
	val cache = HashMap<String, Boolean>()
}
