/*
 * List adapter for PDF files that keeps a full list and a filtered list and renders rows from the
 * filtered one. Mutators change both lists and then call notifyDataSetChanged. The inner filter
 * matches a snapshot of the full list by case-insensitive substring, and publishResults swaps the
 * matches in as the displayed list.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.main.callbacks.ActionClickListener
import app.main.callbacks.ItemClickListener
import app.main.callbacks.MainListAdapter
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.data.model.PdfFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

abstract class PdfFileAdapter(
	context: Context,
	val layoutResId: Int
) : ArrayAdapter<PdfFile?>(context, layoutResId) {
	
	val inflaterLazy = lazy { LayoutInflater.from(context) }

	val fileFilter = FileFilter()

	/**
	 * Every added item; the filter always matches against this list.
	 */
	var originalItems: java.util.ArrayList<PdfFile?> = java.util.ArrayList<PdfFile?>()
	/**
	 * getCount, getItem and getView index into this list, so positions refer to it, not to
	 * originalItems.
	 */
	var displayedItems: java.util.ArrayList<PdfFile?> = java.util.ArrayList<PdfFile?>()

	fun sortItems(comparator: Comparator<PdfFile>) {
		Collections.sort(originalItems, comparator)
		Collections.sort(displayedItems, comparator)
		
		notifyDataSetChanged()
	}

	override fun addAll(vararg elements: PdfFile?) {
		originalItems.addAll(elements.asList())
		displayedItems.addAll(elements.asList())
		
		notifyDataSetChanged()
	}

	override fun clear() {
		originalItems.clear()
		displayedItems.clear()
		
		notifyDataSetChanged()
	}

	override fun getCount(): Int {
		return displayedItems.size
	}

	override fun getFilter(): Filter {
		return fileFilter
	}

	override fun getItem(position: Int): PdfFile? {
		return displayedItems.get(position)
	}
	
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		var convertView = convertView
		// Reuses a recycled row when one is supplied and inflates a new one otherwise.
		if (null == convertView) convertView = inflaterLazy.value.inflate(layoutResId, parent, false)
		
		val item = displayedItems.get(position)
		// The cast runs before the null check on item, so a subclass that is not a MainListAdapter
		// makes getView throw ClassCastException.
		val adapter = this as MainListAdapter
		if (null == item) return convertView
		val activity = adapter.activity

		convertView.findViewById<TextView>(R.id.tv_name).setText(item.name)
		convertView.findViewById<TextView>(R.id.tv_date).setText(
			if (item.createdDate == null) null
			else SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date(item.createdDate!!))
		)
		convertView.findViewById<TextView>(R.id.tv_path).setText(File(item.path).parentFile?.name)

		convertView.findViewById<View>(R.id.v_item_click_area).setOnClickListener(ItemClickListener(activity, item, 0))

		val anchorView = convertView.findViewById<View>(R.id.v_popup_anchor).apply {
			setOnClickListener(ItemClickListener(activity, item, 1))
		}
		
		convertView.findViewById<View>(R.id.iv_menu).setOnClickListener(ActionClickListener( anchorView ))

		return convertView
	}
	
	override fun remove(item: PdfFile?) {
		originalItems.remove(item)
		displayedItems.remove(item)
		
		notifyDataSetChanged()
	}
	
	inner class FileFilter : Filter() {
		public override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
			// An empty constraint gives an empty pattern, which indexOf finds at 0, so every item
			// passes.
			val pattern = constraint.toString().toLowerCase()
			val results = Filter.FilterResults()

			// Snapshot first, since Filter runs performFiltering on a worker thread while
			// originalItems may change.
			val list = originalItems.toList()
			val resultList = java.util.ArrayList<PdfFile?>(list.size)

			list.forEach { 
				// Matches on each item's toString; a null item is tested as the text null.
				if ("$it".toLowerCase().indexOf(pattern) >= 0) resultList.add(it)
			}
			
			results.values = resultList
			results.count = resultList.size

			return results
		}

		public override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
			// If values is not an ArrayList, the whole original list is shown.
			displayedItems = results.values as? java.util.ArrayList<PdfFile?> ?: originalItems
			notifyDataSetChanged()
		}
	}
}
