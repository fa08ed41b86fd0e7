/*
 * Loads a host list once, then judges each URL by checking its host and every parent domain
 * against that list.
 */
package app.web.filter

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream

/**
 * Blocks requests to the ad and tracking hosts listed in assets/blocked_hosts.txt, one host a
 * line, and to their subdomains.
 */
object UrlFilter {
	private val blockedHosts = HashSet<String>()

	fun init(context: Context) {
		// Entries are trimmed and lowercased, and blank lines are skipped; until init runs,
		// nothing is blocked.
		context.assets.open("blocked_hosts.txt").bufferedReader().useLines { lines ->
			lines.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.forEach { blockedHosts.add(it) }
		}
	}

	fun isBlocked(url: String): Boolean {
		var host = Uri.parse(url).host?.lowercase() ?: return false
		while (true) {
			if (host in blockedHosts) {
				return true
			}
			val dot = host.indexOf('.')
			if (dot < 0) {
				return false
			}
			// Drops the leftmost label: stats.g.doubleclick.net tries g.doubleclick.net, then
			// doubleclick.net, while notdoubleclick.net only goes on to try net.
			host = host.substring(dot + 1)
		}
	}

	fun emptyResponse() = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
}
