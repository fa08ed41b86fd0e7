/*
 * Adapts an array of titles to a list: each row inflates mylist and shows the title at that
 * position in its title TextView.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calrirel.vnlottery.R

class TitleArrayAdapter(private val context: Activity, private val titles: Array<String>):
		ArrayAdapter<String>(context, R.layout.mylist, titles) {

	override fun getView(position: Int, view: View?, parent: ViewGroup): View {
		val inflater = context.layoutInflater
		val rowView = inflater.inflate(R.layout.mylist, null, true)

		val titleText = rowView.findViewById<TextView>(R.id.title)
		titleText.text = titles[position]

		return rowView
	}

}
