/*
 * Runs a long-press multi-selection mode on a SelectableListView. A long click selects a row,
 * shows a header bar at the top and a button bar at the bottom in popup windows, and swaps the
 * list's item click listener for this object so that later taps toggle rows. endSelecting clears
 * the selection, puts back the saved listener and dismisses both popups; it runs when the count
 * falls to zero or the quit button is pressed. Selection is kept per item, not per position, and
 * an optional filter can veto each change. initPopupWindows must run before a long click can start
 * the mode, since it registers the long-click listener and builds the popups.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.adapter.BaseListAdapter;
import com.pelrotia.matchmaker.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * ListView的多项选择支持类
 * 需要从AdapterView继承的自定义view，暂时只有ListView
 */
public class MultipleSelector<T> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

	private SelectableListView listView = null;
	private boolean selecting = false;
	
	/*多选栏包裹的PopupWindow*/
	private PopupWindow bottomPopup = null;
	private PopupWindow topPopup = null;
	
	private Context context = null;
	private PopupActionBar bottomBar = null;
	private HeaderLayout topBar = null;
	private int titleFormatRes = R.string.multiple_choiced_count;
	
	/**item选择checkbox的id*/
	private int checkBoxId = -1;
	/**
	 * A value of -1 in any of these three fields makes updateItemBackground leave the view's
	 * background as it is for that state.
	 */
	int selectedBackgroundRes = R.color.background_normal_selected;
	int selectingBackgroundRes = R.drawable.bglistitem_multipleselecting;
	int normalBackgroundRes = R.drawable.bglistitem_selector_white;
	
	/**已选次数*/
	private int selectedCount = 0;
	/**已选item*/
	private List<T> selectedItems = new ArrayList<T>();
	/**
	 * Maps each touched item to its current flag; deselected items stay with false until
	 * endSelecting clears the map, so lookups rely on T's equals and hashCode.
	 */
	private Map<T, Boolean> selectionMap = new HashMap<T, Boolean>();

	/**原来的item点击监听器，返回多选时，恢复此监听器*/
	private AdapterView.OnItemClickListener originalItemClickListener = null;

	private SelectingListener selectingListener = null;
	private ItemSelectionListener itemSelectionListener = null;
	private SelectionFilter selectionFilter = null;

	/**
	 * Set to true only by initPopupWindows.
	 */
	private boolean popupShown = false;

	private MultipleSelectionAdapter<T> adapter = null;

	/**
	 * Builds both bars but not the popup windows; the context is assigned before createActionBar
	 * so an overriding subclass can use it.
	 */
	public MultipleSelector(Context context, SelectableListView listView){
		this.listView = listView;
		this.context = context;
		bottomBar = createActionBar();

		topBar = new HeaderLayout(context);
		topBar.addButton(new HeaderButton(context).setTextResource(R.string.quit),
				new QuiteButtonClickListener());
	}

	public void setAdapter(MultipleSelectionAdapter<T> adapter){
		// Any selection belongs to the previous adapter's items, so the mode is ended before the
		// adapter is swapped.
		endSelecting();
		if(adapter != null)
			adapter.setSelector(this);
		this.adapter = adapter;
	}

	public void setSelectingListener(SelectingListener selectingListener){
		this.selectingListener = selectingListener;
	}

	public void setItemBackgrounds(int selectedRes, int normalRes){
		selectedBackgroundRes = selectedRes;
		normalBackgroundRes = normalRes;
		// Selecting-mode rows reuse the normal background unless setSelectingBackgroundRes is
		// called after this.
		selectingBackgroundRes = normalRes;
	}

	public void setSelectingBackgroundRes(int selectingBackgroundRes){
		this.selectingBackgroundRes = selectingBackgroundRes;
	}

	public void setItemSelectionListener(ItemSelectionListener listener){
		this.itemSelectionListener = listener;
	}

	public void setSelectionFilter(SelectionFilter selectionFilter){
		this.selectionFilter = selectionFilter;
	}

	public void setCheckBoxId(int id){
		checkBoxId = id;
	}

	public int getCheckBoxId(){
		return checkBoxId;
	}

	public ItemSelectionListener getItemSelectionListener() {
		return itemSelectionListener;
	}

	public SelectingListener getSelectingListener() {
		return selectingListener;
	}

	/**
	 * Popups are not focusable, so the list under them keeps receiving taps while selecting.
	 */
	void initPopupWindows(){
		listView.setOnItemLongClickListener(this);
		bottomPopup = new PopupWindow(bottomBar, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		topPopup = new PopupWindow(topBar, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);

		popupShown = true;
	}

	public boolean isItemSelected(T item){
		// Items never selected have no map entry and count as unselected.
		return selectionMap.get(item) != null ? selectionMap.get(item) : false;
	}

	public boolean isSelecting(){
		return selecting;
	}

	public boolean isPopupShown(){
		return popupShown;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
		if(!selecting){
			Log4Android.getInstance().error("ERROR. request on !selecting");
			return;
		}
		// Click positions include header rows; with 2 headers, list position 5 is adapter item 3,
		// and a header tap gives a negative index.
		int adapterPosition = position - listView.getHeaderViewsCount();
		boolean itemSelected = adapterPosition >= 0 && isItemSelected(adapter.getItem(adapterPosition));
		//设置选择状态
		if(!setSelected(adapterPosition, !itemSelected)){
			return;
		}
		//触发监听
		if(itemSelectionListener != null){
			// The listener receives the list position, which includes headers, not the adapter
			// index.
			itemSelectionListener.onItemSelected(position, view);
		}
		

		//更新已选数量
		if(itemSelected){
			selectedCount --;
		}else{
			selectedCount ++;
		}

		//没有选择item，退出多选状态
		if(selectedCount == 0){
			// Deselecting the last item leaves the mode, which also redraws every visible row.
			endSelecting();
		}else{
			// Only the tapped row is redrawn here; the others keep their backgrounds.
			updateRowBackground(view, adapterPosition);
			topBar.setTitleText(context.getString(titleFormatRes, selectedCount));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {
		// While selecting, taps already toggle rows; long clicks are also disabled below.
		if(selecting){
			return false;
		}
		//设置选中状态
		if(!setSelected(position - listView.getHeaderViewsCount(), true)){
			return false;
		}

		selecting = true;

		// Needs initPopupWindows to have run, otherwise the popups are null.
		bottomPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
		topPopup.showAtLocation(listView, Gravity.TOP, 0, 0);

		listView.setLongClickable(false);

		//刷新ui
		selectedCount ++;
		topBar.setTitleText(context.getString(titleFormatRes, selectedCount));
		// Redraws every row so the unselected ones take the selecting background.
		adapter.notifyDataSetChanged();

		//触发监听
		if(itemSelectionListener != null){
			itemSelectionListener.onItemSelected(position, view);
		}


		// The old listener must be saved before this object replaces it, since endSelecting
		// restores it.
		originalItemClickListener = listView.getOnItemClickListener();
		listView.setOnItemClickListener(this);

		//触发监听
		if(selectingListener != null){
			selectingListener.onSelectingStart();
		}
		Log4Android.getInstance().debug("onItemLongClick, position="+position);
		return true;
	}

	public void endSelecting(){
		// Returns at once outside the mode, so setAdapter, release and the quit button can call it
		// freely.
		if(!selecting){
			return;
		}
		selecting = false;
		selectionMap.clear();
		selectedItems.clear();
		selectedCount = 0;
		//刷新可见项目
		refreshVisibleItems();

		// Gives taps back to the listener that was active before the mode started.
		listView.setOnItemClickListener(originalItemClickListener);
		listView.setLongClickable(true);
		bottomPopup.dismiss();
		topPopup.dismiss();

		//触发监听
		if(selectingListener != null){
			selectingListener.onSelectingEnd();
		}
	}
	
	public void release(){
		// Also drops the long-click listener, so no new selection can start afterwards.
		endSelecting();
		listView.setOnItemLongClickListener(null);
		listView.setLongClickable(false);
	}

	/**更新item*/
	void refreshVisibleItems(){
		// A child's index is its position minus the first visible one: with first visible 10,
		// position 12 is child 2; header rows are skipped.
		for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
			View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
			if(view == null){
				continue;
			}
			if(position - listView.getHeaderViewsCount() >= 0){
				updateRowBackground(view, position  - listView.getHeaderViewsCount());
			}
		}
	}

	/**When a checkbox id is set, only that child view of the row gets the background.*/
	void updateRowBackground(View row, int position){
		// With a checkbox id set, rows lacking that child get no background change.
		if(checkBoxId != -1){
			updateItemBackground(row.findViewById(checkBoxId), position);
		}else{
			updateItemBackground(row, position);
		}
	}

	void updateItemBackground(View view, int position){
		if(view == null){
			return;
		}

		// Stops getItem being called with an index outside the adapter.
		if(position < 0 || position >= adapter.getCount())
			return;

		// setBackgroundResource can replace the view's padding with the drawable's, so the padding
		// is saved and put back afterwards.
		int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();

		// Selected beats selecting mode, which beats the normal state.
		if(isItemSelected(adapter.getItem(position))){
			if(selectedBackgroundRes != -1) {
				view.setBackgroundResource(selectedBackgroundRes);
			}
		}else if(isSelecting()){
			if(selectingBackgroundRes != -1) {
				view.setBackgroundResource(selectingBackgroundRes);
			}
		}else {
			if(normalBackgroundRes != -1) {
				view.setBackgroundResource(normalBackgroundRes);
			}
		}
		view.setPadding(l, t, r, b);
	}

	private boolean setSelected(int position, boolean selected){
		// Header rows map to negative indexes and can never be selected.
		if(position < 0){
			return false;
		}
		T item = adapter.getItem(position);

		if(selectionFilter != null){
			if(!selectionFilter.accept(item, selected)){
				return false;
			}
		}
		selectionMap.put(item, selected);

		if(selected){
			selectedItems.add(item);
		}else{
			selectedItems.remove(item);
		}

		return true;
	}

	public int[] getSelectedPositions(){
		// Positions follow the order items were selected, not their order in the list.
		int[] selectedItemPositions = new int[selectedItems.size()];
		int i = 0;
		for(T item : selectedItems){
			selectedItemPositions[i] = adapter.indexOf(item);
			i++;
		}

		return selectedItemPositions;
	}

	public List<T> getSelectedItems(){
		// Returns the internal list itself, so endSelecting empties what callers hold.
		return selectedItems;
	}

	public int getSelectedCount(){
		// Counted separately from the item list and updated only after a change is accepted.
		return selectedCount;
	}


	protected PopupActionBar createActionBar(){
		return new PopupActionBar(context);
	}

	public void addButton(ActionButton button){
		addButton(button, null);
	}

	public void addButton(ActionButton button, View.OnClickListener clickListener){
		bottomBar.addButton(button, clickListener);
	}

	public PopupActionBar getActionBar(){
		return bottomBar;
	}

	public void setTitleFormatRes(int titleFormatRes) {
		this.titleFormatRes = titleFormatRes;
	}

	/**多选栏退出按钮监听*/
	private class QuiteButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			endSelecting();
		}
	}

	public static abstract class MultipleSelectionAdapter<T> extends BaseListAdapter<T>{

		/**
		 * Set by setAdapter; while null, getView draws rows without selection backgrounds.
		 */
		MultipleSelector selector = null;

		void setSelector(MultipleSelector selector){
			this.selector = selector;
		}

		public abstract View createItemView(int position, View convertView, ViewGroup parent);

		public MultipleSelectionAdapter(Context context, List<T> list){
			super(context, list);
		}

		public MultipleSelectionAdapter(Context context){
			super(context);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View view = createItemView(position, convertView, parent);
			if(selector != null){
				selector.updateRowBackground(view, position);
			}
			return view;
		}
	}

	public interface SelectingListener{
		public void onSelectingStart();
		public void onSelectingEnd();
	}
	
	public interface ItemSelectionListener{
		public void onItemSelected(int position, View view);
	}
	
	public interface SelectionFilter{
		/**
		 * Receives the item and its requested new state; returning false cancels the change.
		 */
		public boolean accept(Object object, boolean selected);
	}
}
