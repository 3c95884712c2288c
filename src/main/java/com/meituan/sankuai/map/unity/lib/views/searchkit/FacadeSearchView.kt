/*
 * A search panel for picking a place: typing in the input runs paged place searches through a
 * shared SearchViewModel, and the list shows either those results or a "my location" header plus
 * saved history. Results come back through a SearchResultObserver registered in init, while
 * dataList is the one list the adapter renders and initDataList rebuilds. Tapping a row turns it
 * into a MapSearchResult for onItemClick, and a tapped place moves to the front of the history,
 * which is stored as JSON in shared preferences. Most setters and methods first ask PatchProxy
 * whether a patch handles the call; if one does, the body below is skipped.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity
import com.meituan.sankuai.map.unity.lib.models.poi.POI
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel
import com.meituan.sankuai.map.unity.lib.modules.search.viewmodel.SearchViewModel
import com.meituan.sankuai.map.unity.lib.preference.UnityMapSDKSharedPreferences
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsReporter
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils
import com.meituan.sankuai.map.unity.lib.utils.watcher.BackSpaceInputConnection
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText
import com.sankuai.meituan.mapsdk.maps.MapUtils
import com.sankuai.meituan.mapsdk.maps.model.LatLng
import com.sankuai.youxuan.R

class FacadeSearchView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

   /**
    * Receives the chosen place: either the current location or a tapped result, with checkedFlag
    * set and location given as "latitude,longitude".
    */
   var onItemClick: ((MapSearchResult) -> Unit)? = null

   /**
    * True makes the next search start from the first page; only the scroll listener sets it to
    * false, to request the next page.
    */
   var firstLoad: Boolean = true

   /**
    * Holds the latest non-empty input, reused by the retry button and by paging.
    */
   var keyword: String = ""

   var currentLocationPoi: POI? = null

   /**
    * Backs every list row; the adapter is built on this same list, so clearing or appending here
    * changes what it shows once notified.
    */
   var dataList: MutableList<SearchListItem> = ArrayList()
      set(value) {
         val params = arrayOf<Any>(value)
         if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9e52876d587c5c15ec43296501f42131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9e52876d587c5c15ec43296501f42131")
            return
         }
         field = value
      }

   /**
    * Holds only the history rows added by the last initDataList that found history; it is not read
    * in this view.
    */
   var historyList: MutableList<SearchListItem> = ArrayList()
      set(value) {
         val params = arrayOf<Any>(value)
         if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d7560edbc333851c41a19d8faa755f4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d7560edbc333851c41a19d8faa755f4d")
            return
         }
         field = value
      }

   /**
    * Newest entry first, because taps insert at index 0; saveSearchHistory trims it to ten before
    * writing.
    */
   internal var searchHistory: MutableList<POISearchResultModel> = ArrayList()

   /**
    * A null or blank city makes search use the NEARBY type instead of CITY.
    */
   var searchCity: String? = null

   /**
    * Null means no known position: the header tap then shows a toast, history rows get no
    * distance, and search sends a 0,0 point.
    */
   var latLng: LatLng? = null

   /**
    * Updated on every scroll and compared against the last adapter index to decide when to fetch
    * another page.
    */
   var lastVisibleItem: Int = 0

   /**
    * While true, the scroll listener requests no further page; it stays true until
    * setLoading(false) is called.
    */
   private var loading: Boolean = false

   /**
    * Scroll paging is ignored until the first search with a non-empty keyword sets this to true.
    */
   var supportPaging: Boolean = false

   internal var viewModel: SearchViewModel? = null

   /**
    * The setter also hands the activity to the adapter, so the adapter must already exist when it
    * is first assigned.
    */
   internal var activity: BaseMapActivity? = null
      private set(value) {
         val params = arrayOf<Any?>(value)
         if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "0279ff2a838107a9e32d7917b8e77bb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "0279ff2a838107a9e32d7917b8e77bb1")
            return
         }
         field = value
         adapter.activity = value
      }

   /**
    * Built from dataList, so dataList must be declared above this line; the lambda maps a tapped
    * position to a MapSearchResult.
    */
   var adapter: SearchResultAdapter = SearchResultAdapter(context, dataList, object : (Int) -> Unit {
      val changeQuickRedirect: ChangeQuickRedirect? = null

      override fun invoke(position: Int) {
         val params = arrayOf<Any>(position)
         if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9805a2d29e1ccae819b7a8ea65400e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9805a2d29e1ccae819b7a8ea65400e83")
            return
         }
         if (dataList[position].hasHeader) {
            // The header entry selects the current location
            val currentActivity = activity
            if (currentActivity != null) {
               // Gives up silently when the activity reports location as unavailable; the toast
               // below covers only a missing coordinate.
               if (!currentActivity.checkLocationInfoEnable()) {
                  return
               }
               if (latLng == null && activity != null) {
                  ToastUtils.showToast(activity, activity!!.getString(R.string.search_no_location), false)
                  return
               }
               val result = MapSearchResult()
               result.showName = context.resources.getString(R.string.my_location)
               val currentLatLng = latLng
               if (currentLatLng != null) {
                  result.location = "${currentLatLng.latitude},${currentLatLng.longitude}"
               }
               StatisticsReporter.reportClick("b_ditu_km3qk9zi_mc", null)
               result.checkedFlag = true
               onItemClick?.invoke(result)
            }
            return
         }
         // Only rows that carry a poi react; category rows fall through without any effect.
         val selected = dataList[position].poi
         if (selected != null) {
            // Matches on poiId, so a place tapped again replaces its old entry rather than
            // appearing twice; the click is reported under a different event for a repeat.
            val sameHistory = searchHistory.filter { it.poi.poiId == selected.poi.poiId }
            if (sameHistory.isNotEmpty()) {
               searchHistory.removeAll(sameHistory)
               StatisticsReporter.reportClick("b_ditu_xxa5bvzs_mc", null)
            } else {
               StatisticsReporter.reportClick("b_ditu_ltwkobsa_mc", null)
            }
            selected.matchedName = selected.poi.name
            searchHistory.add(0, selected)
            // Saved right away, so the reordered history survives even if onItemClick closes the
            // view.
            saveSearchHistory()
            val result = MapSearchResult()
            result.showName = selected.poi.name
            val location: String = selected.poi.location
            // For example, a stored "x,y" becomes "y,x"; a value with more than one comma yields
            // more than two parts and leaves result.location unset.
            if (location.isNotEmpty() && location.contains(",")) {
               // Stored as "longitude,latitude"; the result expects "latitude,longitude"
               val parts = selected.poi.location.split(",")
               if (parts.size == 2) {
                  result.location = parts[1] + "," + parts[0]
               }
            }
            result.checkedFlag = true
            onItemClick?.invoke(result)
         }
      }
   })
      set(value) {
         val params = arrayOf<Any>(value)
         if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "345aaf00049293de5c40154311352b23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "345aaf00049293de5c40154311352b23")
            return
         }
         field = value
      }

   /**
    * Property initializers and init blocks run in declaration order, so this block must stay below
    * the adapter, whose activity the activity setter writes.
    */
   init {
      activity = context as? BaseMapActivity
      // The view model and observer exist only when the view sits in a BaseMapActivity; in any
      // other context, viewModel stays null and search sends no request.
      activity?.let {
         viewModel = ViewModelProviders.of(it).get(SearchViewModel::class.java)
         viewModel!!.getPoiResults().observe(it, SearchResultObserver<Any>(this, viewModel))
      }
      addView(
         LayoutInflater.from(context).inflate(R.layout.view_facade_search, this, false),
         LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
      )
      // Clearing the text also triggers afterTextChanged, which restores the header and history
      // before the panel hides.
      findViewById<TextView>(R.id.cancelTV)!!.setOnClickListener {
         findViewById<TEditText>(R.id.searchInputET)!!.setText("")
         hideKeyboard()
         visibility = View.GONE
      }
      findViewById<ImageView>(R.id.clearTextIV)!!.setOnClickListener {
         findViewById<TEditText>(R.id.searchInputET)!!.setText("")
      }
      findViewById<TEditText>(R.id.searchInputET)!!.setOnKeyListener(object : View.OnKeyListener {
         val changeQuickRedirect: ChangeQuickRedirect? = null

         override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            val params = arrayOf<Any>(v, keyCode, event)
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4c3c6bd4c2de04f860bf8c3e425bb6c9", 4611686018427387904L)) {
               return PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4c3c6bd4c2de04f860bf8c3e425bb6c9") as Boolean
            }
            // Only the key release is handled, so a single Enter press starts one search from the
            // first page.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
               hideKeyboard()
               firstLoad = true
               search(findViewById<TEditText>(R.id.searchInputET)!!.text.toString())
               return true
            }
            if (keyCode == KeyEvent.KEYCODE_DEL) {
               event.action
            }
            return false
         }
      })
      findViewById<TEditText>(R.id.searchInputET)!!.setBackSpaceLisetener(object : BackSpaceInputConnection.BackSpaceListener {
         val changeQuickRedirect: ChangeQuickRedirect? = null

         override fun onBackSpace(): Boolean {
            val params = arrayOf<Any>()
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "278749d765c904a3ab8998389469d772", 4611686018427387904L)) {
               return PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "278749d765c904a3ab8998389469d772") as Boolean
            }
            // Clear the whole input when everything is selected
            val text: Editable? = findViewById<TEditText>(R.id.searchInputET)!!.text
            // The condition holds only when the selection spans the whole text, as in select-all;
            // a plain caret backspace leaves the text alone here.
            if (text != null
               && findViewById<TEditText>(R.id.searchInputET)!!.selectionStart == 0
               && findViewById<TEditText>(R.id.searchInputET)!!.selectionEnd == text.length) {
               text.clear()
            }
            return false
         }
      })
      findViewById<TEditText>(R.id.searchInputET)!!.addTextChangedListener(object : TextWatcher {
         override fun afterTextChanged(s: Editable) {
            // Each edit that leaves text starts a fresh first-page search with the full current
            // text.
            if (s.toString().isNotEmpty()) {
               findViewById<ImageView>(R.id.clearTextIV)!!.visibility = View.VISIBLE
               keyword = s.toString()
               if (keyword.isNotEmpty()) {
                  firstLoad = true
                  search(keyword)
               }
               return
            }
            findViewById<ImageView>(R.id.clearTextIV)!!.visibility = View.GONE
            // An empty input swaps the results back to the header plus stored history.
            initDataList(true, true, false)
         }

         override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
         }

         override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
         }
      })
      // Repeats the last keyword without resetting firstLoad, so it asks for the same page
      // position as the failed request.
      findViewById<Button>(R.id.retryBtn)!!.setOnClickListener {
         search(keyword)
      }
      findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!.setOnTouchListener(object : View.OnTouchListener {
         // Returning false lets the list still scroll after the keyboard is dismissed.
         override fun onTouch(v: View, event: MotionEvent): Boolean {
            hideKeyboard()
            return false
         }
      })
      findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
         override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!supportPaging) {
               return
            }
            // Load the next page once the last item is visible
            if ((viewModel?.count ?: 0) > adapter.itemCount - 1
               && lastVisibleItem == adapter.itemCount - 1 && !loading) {
               // For example, with 21 rows (last index 20), a count of 50 and the last visible row
               // at 20, this asks for the next page.
               firstLoad = false
               setLoading(true)
               search(keyword)
            }
         }

         override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This cast assumes the LinearLayoutManager set just below.
            lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
         }
      })
      findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!.layoutManager = LinearLayoutManager(getContext())
      findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!.adapter = adapter
      // A freshly built view starts with only the current-location header row.
      if (dataList.size == 0) {
         val header = SearchListItem()
         header.hasHeader = true
         dataList.add(header)
         adapter.notifyDataSetChanged()
      }
   }

   fun setLoading(loading: Boolean) {
      this.loading = loading
   }

   /**
    * An empty keyword does nothing, so paging and clearing never send a request with no text.
    */
   internal fun search(keyWord: String) {
      val params = arrayOf<Any>(keyWord)
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "36bb17bf67ed7cc22c28e9d369455a20", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "36bb17bf67ed7cc22c28e9d369455a20")
      } else {
         if (!TextUtils.isEmpty(keyWord)) {
            this.supportPaging = true
            // CITY is used only when searchCity has non-blank text; otherwise the search is
            // NEARBY.
            var searchType = "CITY"
            if (this.searchCity == null) {
               searchType = "NEARBY"
            } else {
               // A blank city also falls back to a nearby search
               if ("" == this.searchCity?.trim()) {
                  searchType = "NEARBY"
               }
            }

            // Sets the page size before every request, so page size and paging checks agree with
            // the count reported by viewModel.
            this.viewModel?.pageSize = 20

            // firstLoad is read here, so callers must set it before calling search to choose a
            // fresh list or the next page.
            this.viewModel?.searchPoi(
               this.firstLoad, keyWord, this.latLng ?: LatLng(0.0, 0.0), this.searchCity, searchType,
               50000, "weight", "GENERAL", false, false, "",
               this.activity?.lifecycle, NetworkStatusListener(this)
            )
         }
      }
   }

   /**
    * The third flag is not read here: only the header and history rows can be added.
    */
   internal fun initDataList(showHeader: Boolean, showHistory: Boolean, showLocation: Boolean) {
      val params = arrayOf<Any>(if (showHeader) 1.toByte() else 0.toByte(), if (showHistory) 1.toByte() else 0.toByte(), 0.toByte())
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7d41bcdba53824aaeca00dd8e3399d7e", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7d41bcdba53824aaeca00dd8e3399d7e")
      } else {
         // Hides the no-network and no-result panels so that rebuilt rows are not hidden behind an
         // old error state.
         this.findViewById<ConstraintLayout>(R.id.noneNetworkLayout)!!.visibility = View.GONE
         this.findViewById<LinearLayout>(R.id.noneResultLayout)!!.visibility = View.GONE
         this.dataList.clear()
         if (showHeader) {
            val header = SearchListItem()
            header.hasHeader = true
            this.dataList.add(header)
         }

         if (showHistory) {
            // Cleared first, so if reading or parsing the stored JSON throws, the exception is
            // swallowed and the history stays empty.
            this.searchHistory.clear()
            val readParams = arrayOf<Any>()
            if (PatchProxy.isSupport(readParams, this, changeQuickRedirect, false, "4edd6c19a84dc449195a70360eb0f32a", 4611686018427387904L)) {
               PatchProxy.accessDispatch(readParams, this, changeQuickRedirect, false, "4edd6c19a84dc449195a70360eb0f32a")
            } else {
               try {
                  val history: MutableList<POISearchResultModel> = Gson().fromJson(
                     UnityMapSDKSharedPreferences.getInstance(this.context).readSearchHistory(),
                     SearchResultTypeToken().type
                  )
                  this.searchHistory = history
               } catch (e: Exception) {
               }
            }

            // The category header with its clear icon appears only when at least one history entry
            // exists.
            if (this.searchHistory.size > 0) {
               val category = SearchListItem()
               category.cateName = this.context.resources.getString(R.string.landMarkerFacadeSearchHistoryLandMarker)
               category.cateIconID = R.drawable.icon_facade_search_view_clear
               category.cateIconEvent = FacadeSearchViewInitDataListClosure(this)
               this.dataList.add(category)
               this.historyList.clear()

               for (model in this.searchHistory) {
                  // Stored locations are read as longitude first, so parts[1] becomes the latitude
                  // of the point.
                  val parts = model.poi.location.split(",")
                  if (this.latLng != null && parts.size == 2) {
                     val point = LatLng(parts[1].toDouble(), parts[0].toDouble())
                     // The distance is truncated to a whole-number string, e.g. 1234.7 becomes
                     // "1234", and it is recomputed from the current latLng on every rebuild.
                     model.poi.distance = MapUtils.calculateLineDistance(this.latLng!!, point).toInt().toString()
                  }

                  val item = SearchListItem()
                  item.poi = model
                  item.historyPOIFlag = true
                  this.historyList.add(item)
                  this.dataList.add(item)
               }
            }
         }

         // Handing the adapter the same list again, then notifying it, redraws all rows at once.
         this.adapter.setData(this.dataList)
         this.adapter.notifyDataSetChanged()
      }
   }

   internal fun saveSearchHistory() {
      val params = arrayOf<Any>()
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f0335ba010d417cd18590458733eb3f0", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f0335ba010d417cd18590458733eb3f0")
      } else {
         // Keeps the ten newest entries: with eleven, indices 0 to 9 stay and the oldest is
         // dropped.
         if (this.searchHistory.size > 10) {
            this.searchHistory = this.searchHistory.subList(0, 10)
         }

         // The whole list is written again as JSON each time, replacing the stored history.
         UnityMapSDKSharedPreferences.getInstance(this.context)
            .writeSearchHistory(Gson().toJson(this.searchHistory))
      }
   }

   /**
    * Acts only when the input has focus; clearing focus afterwards keeps a later call from hiding
    * the keyboard again.
    */
   internal fun hideKeyboard() {
      val inputMethodManager = this.context
         .getSystemService("input_method") as InputMethodManager?
      if (this.findViewById<TEditText>(R.id.searchInputET)!!.hasFocus()) {
         if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.findViewById<TEditText>(R.id.searchInputET)!!.windowToken, 0)
         }

         this.findViewById<TEditText>(R.id.searchInputET)!!.clearFocus()
      }
   }

   /**
    * This static field is what the PatchProxy checks in the view's own methods read; the anonymous
    * listeners each check their own field instead.
    */
   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
