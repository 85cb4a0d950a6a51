/*
 * A bottom-anchored filter dialog that presents a tree of Item choices rooted at rootItem. It has
 * a first list of top-level entries, a date list and two place lists, spread over three panels
 * that showPanel swaps with animations. Each selection becomes an ItemButton in buttonContainer.
 * Adding a button slides slidingLayout up by the tab bar height and enables the clear button, and
 * collapsePanel reverses both. The static accessors take the dialog as an argument so the listener
 * and task classes imported from another package can reach its private fields and methods.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.FilterCondition;
import com.aldatra.hotel.models.Item;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.ScreenItemClickListener;
import unnamed.ScrollToEndTask;
import unnamed.ScreenButtonRemoveListener;
import unnamed.ScreenButtonResetListener;
import unnamed.ScreenButtonClearListener;
import unnamed.ScreenRemoveButtonListener;
import unnamed.ScreenRefreshTask;
import unnamed.ScreenCancelListener;
import unnamed.ScreenConfirmListener;
import unnamed.ScreenClearAllListener;
import unnamed.DateItemClickListener;
import unnamed.PlaceItemClickListener;
import unnamed.PlaceThreeItemClickListener;
import unnamed.FirstTabClickListener;
import unnamed.SecondTabClickListener;

public class ScreenDialog extends Dialog {
	private Context context;
	/**
	 * Index into rootItem.itemList of the top-level entry whose shared button addSingleButton and
	 * addNestedButton reuse; it is also stamped on each button as iconPosition.
	 */
	private int currentIndex;
	/**
	 * Date-list rows currently selected through MultiChoice. It stays null until initAnimations
	 * runs in onCreate, so calling MultiChoice before the dialog is created throws
	 * NullPointerException.
	 */
	public List<Integer> checkedPositions;
	private LinearLayout slidingLayout;
	public List<Item> items;

	/**
	 * Either empty or laid out by selectItem as row 0 of the list, the chosen row, the level-two
	 * item and, when present, the level-three item. The else branch of selectItem depends on this
	 * exact order and on a size of 3 or 4.
	 */
	List<Item> selectedItems = new ArrayList<Item>();
	public Item rootItem;
	public Item selectedItem;
	private ListView iconList;
	private ListView dateList;
	private ListView placeList;
	private ListView placeThreeList;
	private IconAdapter iconAdapter;
    private LinearLayout firstPanel;
    private LinearLayout secondPanel;
	private LinearLayout thirdPanel;
    private LinearLayout buttonContainer;
	private DateAdapter dateAdapter;
	private PlaceListAdapter placeListAdapter;
	private PlaceThreeAdapter placeThreeAdapter;
    private ImageView arrowUp;
    private ImageView arrowDown;
	private TextView firstLabel;
	private TextView secondLabel;
	private HorizontalScrollView tabScrollView;
	private LinearLayout firstTabLayout;
	private LinearLayout thirdTabLayout;
	private Button clearButton;
	private Button confirmButton;
	private Button resetButton;
	private ObjectAnimator hideAnimator;
	private ObjectAnimator showAnimator;
    /**
     * Bound to the thread that constructs the dialog; refreshRunnable is posted here after a
     * button is added, so it runs on a later message-loop pass instead of inside the click.
     */
    private final Handler postHandler = new Handler();
    /**
     * Guards expandPanel and collapsePanel so each animation runs only when the state actually
     * changes.
     */
    private boolean expanded = false;
	private int pendingIndex;
	
	/**
	 * These five values match the case labels in showPanel; listeners read them through the static
	 * getters. For example, fetching thirdMode and passing it to showPanel swaps the second panel
	 * for the third.
	 */
	private int firstMode=1;
	private int secondMode=2;
	private int thirdMode=3;
	private int fourthMode=4;
	private int fifthMode=5;

	Animation slideInAnimation;
	Animation fadeOutAnimation;
	Animation fadeInAnimation;
	Animation slideOutAnimation;

	private FilterCondition filterCondition;
	private OnConfirmClickListener confirmListener;
	private Item topItem;
	public Handler handler = new Handler();
	private Runnable refreshRunnable = new ScrollToEndTask(this);
	private View.OnClickListener clickListener = new  ScreenRemoveButtonListener(this);
	public Runnable update = new ScreenRefreshTask(this);
	/**
	 * Stores only the context and the tree. Views are not built until onCreate, so the view
	 * accessors return null before the dialog is shown.
	 */
	public ScreenDialog(Context context, Item root) {
		super(context, R.style.filter_dialog);
		this.context = context;
		rootItem = root;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_filter_layout);
		// Full width, height fitted to content and gravity bottom make the window a sheet pinned
		// to the bottom of the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.dialog_anim);
		// findViews must run before bindListeners, which attaches listeners to the views found
		// there.
		findViews();
		bindListeners();
		initAnimations();

	}
	private void initAnimations() {
		// checkedPositions is allocated here rather than in the constructor.
		checkedPositions = new ArrayList<Integer>();
		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		
	}
	
	private void findViews() {
		slidingLayout = (LinearLayout) findViewById(R.id.filterImageview);
		clearButton = (Button) findViewById(R.id.ok);
		// Clear starts disabled; expandPanel enables it once any button is shown.
		clearButton.setEnabled(false);
		resetButton = (Button) findViewById(R.id.cancel);
		confirmButton = (Button) findViewById(R.id.btn_cancel);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.tab_scrollview);
		buttonContainer = (LinearLayout) findViewById(R.id.screen_button_container);
		iconAdapter = new IconAdapter(context, rootItem);
		iconList = (ListView) findViewById(R.id.first_list);
        iconList.setAdapter(iconAdapter);
        // This runs before bindListeners attaches ScreenItemClickListener, so the click only goes
        // through ListView's own handling of row 0, such as its checked state when a choice mode
        // is set.
        iconList.performItemClick(iconList.getAdapter().getView(0, null, null), 0, iconList.getAdapter().getItemId(0));
        // Requires rootItem.itemList to be non-empty; the date list starts on the first top-level
        // entry's children.
        dateAdapter = new DateAdapter(context, rootItem.itemList.get(0));
        dateList = (ListView) findViewById(R.id.second_list);
        dateList.setAdapter(dateAdapter);
        dateList.setItemChecked(0, true);
        // Both place adapters receive the whole top-level list, not a single entry's children.
        placeListAdapter=new PlaceListAdapter(context, rootItem.itemList);
        placeList = (ListView)findViewById(R.id.place_list);
        placeList.setAdapter(placeListAdapter);
        placeThreeAdapter=new PlaceThreeAdapter(context, rootItem.itemList);
        placeThreeList = (ListView)findViewById(R.id.place_three_list);
        placeThreeList.setAdapter(placeThreeAdapter);
		firstPanel = (LinearLayout) findViewById(R.id.first_panel);
		secondPanel = (LinearLayout) findViewById(R.id.second_panel);
        arrowUp = (ImageView) findViewById(R.id.first_arrow);
        arrowUp.setVisibility(View.VISIBLE);
        arrowDown = (ImageView) findViewById(R.id.second_arrow);
        arrowDown.setVisibility(View.GONE);
		firstTabLayout = (LinearLayout) findViewById(R.id.first_tab_layout);
        firstLabel = (TextView) firstTabLayout.findViewById(R.id.label);
        
        thirdPanel = (LinearLayout) findViewById(R.id.third_panel);

        // arrowUp and arrowDown are reassigned to the third panel's copies, so from here on the
        // fields point at those. The earlier arrows keep the visibility set above.
        arrowUp = (ImageView) thirdPanel.findViewById(R.id.first_arrow);
        arrowUp.setVisibility(View.VISIBLE);
        arrowDown = (ImageView) thirdPanel.findViewById(R.id.second_arrow);
        arrowDown.setVisibility(View.GONE);
		thirdTabLayout = (LinearLayout) findViewById(R.id.third_tab_layout);
        secondLabel = (TextView) thirdTabLayout.findViewById(R.id.label);
        
	}

	/**
	 * 绑定OnClick监听事件
	 */
	private void bindListeners() {
		iconList.setOnItemClickListener(new ScreenItemClickListener(this));
		resetButton.setOnClickListener(new ScreenCancelListener(this));
		confirmButton.setOnClickListener(new ScreenConfirmListener(this));
		clearButton.setOnClickListener(new ScreenClearAllListener(this));

		dateList.setOnItemClickListener(new DateItemClickListener(this));
		placeList.setOnItemClickListener(new PlaceItemClickListener(this));
		placeThreeList.setOnItemClickListener(new PlaceThreeItemClickListener(this));
        
		firstTabLayout.setOnClickListener(new FirstTabClickListener(this));
		thirdTabLayout.setOnClickListener(new SecondTabClickListener(this));
	}

	/**
	 * Each assignment accessor returns the value it stored.
	 */
	public static int setCurrentIndex(ScreenDialog dialog, int index) {return dialog.currentIndex = index;}

	public static  LinearLayout getFirstPanel(ScreenDialog dialog) {return dialog.firstPanel;}

	public static FilterCondition setFilterCondition(ScreenDialog dialog, FilterCondition condition) {return dialog.filterCondition = condition;}

	public static Item setTopItem(ScreenDialog dialog, Item item) {return dialog.topItem = item;}

	public static void selectItem(ScreenDialog dialog, int position, List<Item> list, int selected) {dialog.selectItem(position, list, selected);}

	public static void  addNestedButton(ScreenDialog dialog, Item item, int position, int secondPosition, int threePosition) {dialog.addNestedButton(item, position, secondPosition, threePosition);}

	public static int setPendingIndex(ScreenDialog dialog, int index) {return dialog.pendingIndex = index;}

	public static LinearLayout getSecondPanel(ScreenDialog dialog) {return dialog.secondPanel;}

	public static LinearLayout getThirdPanel(ScreenDialog dialog) {return dialog.thirdPanel;}

	public static void showPanel(ScreenDialog dialog, int mode) {dialog.showPanel(mode);}
	public static Button getClearButton(ScreenDialog dialog) {return dialog.clearButton;}
	public static FilterCondition getFilterCondition2(ScreenDialog dialog) {return dialog.filterCondition;}
	public static OnConfirmClickListener getConfirmListener(ScreenDialog dialog) {return dialog.confirmListener;}
	public static LinearLayout getButtonContainer(ScreenDialog dialog) {return dialog.buttonContainer;}
	public static ListView getDateList(ScreenDialog dialog) {return dialog.dateList;}
	public static DateAdapter getDateAdapter(ScreenDialog dialog) {return dialog.dateAdapter;}
	public static void collapse(ScreenDialog dialog) {dialog.collapsePanel();}
	public static int getCurrentIndex(ScreenDialog dialog) {return dialog.currentIndex;}
	public static Item getTopItem(ScreenDialog dialog) {return dialog.topItem;}
	public static void expand(ScreenDialog dialog) {dialog.expandPanel();}
	public static int getFirstMode(ScreenDialog dialog) {return dialog.firstMode;}
	public static ListView getPlaceList(ScreenDialog dialog) {return dialog.placeList;}
	public static PlaceListAdapter getPlaceListAdapter(ScreenDialog dialog) {return dialog.placeListAdapter;}
	public static TextView getFirstLabel(ScreenDialog dialog) {return dialog.firstLabel;}
	public static int getSecondMode(ScreenDialog dialog) {return dialog.secondMode;}
	public static int getThirdMode(ScreenDialog dialog) {return dialog.thirdMode;}
	public static ListView getPlaceThreeList(ScreenDialog dialog) {return dialog.placeThreeList;}
	public static PlaceThreeAdapter getPlaceThreeAdapter(ScreenDialog dialog) {return dialog.placeThreeAdapter;}
	public static TextView getSecondLabel(ScreenDialog dialog) {return dialog.secondLabel;}
	public static int getFourthMode(ScreenDialog dialog) {return dialog.fourthMode;}
	public static int getFifthMode(ScreenDialog dialog) {return dialog.fifthMode;}
	public static HorizontalScrollView getTabScrollView(ScreenDialog dialog) {return dialog.tabScrollView;}
	/**
	 * The first call creates and returns an empty condition. Any later call on a condition whose
	 * latlng is non-empty overwrites distance with "3", every time it is called.
	 */
	public FilterCondition getFilterCondition() {
			if(null==filterCondition) {filterCondition = new FilterCondition();}
			else if(StringUtils.isNotEmpty(filterCondition.latlng)) {filterCondition.distance ="3";}
			return filterCondition;
	}
	public void setOnConfirmClickListener(OnConfirmClickListener listener) {confirmListener = listener;}
	public interface OnConfirmClickListener {public void onClick();}
	/**
	 * Walks three levels down the tree. It takes entry position of rootItem, then that entry's
	 * child at its selectPosition, then that child's child at its selectPosition, so each
	 * selectPosition must be a valid index. The list parameter shadows the dateList field. Example
	 * with chosenRow 2: row 0 is unchecked, row 2 is checked, selectedItems becomes [row 0, row 2,
	 * levelTwo] plus levelThree if it has children, and levelTwo.data takes row 2's name.
	 */
	private void selectItem(int position, List<Item> dateList, int chosenRow) {
		Item item = rootItem.itemList.get(position);
		Log.e("ScreenDialog", item.name);
		Item levelTwoItem = item.itemList.get(item.selectPosition);
		Log.e("ScreenDialog", levelTwoItem.name);
		Item levelThreeItem = levelTwoItem.itemList.get(levelTwoItem.selectPosition);
		Log.e("ScreenDialog", levelThreeItem.name);
		Log.e("ScreenDialog", dateList.get(chosenRow).code+"----保存名字");
		if (selectedItems.size() == 0) {
			dateList.get(0).isChecked=false;
			dateList.get(chosenRow).isChecked=true;
			selectedItems.add(dateList.get(0));
			selectedItems.add(dateList.get(chosenRow));
			levelTwoItem.data = dateList.get(chosenRow).name;
			selectedItems.add(levelTwoItem);
			// The level-three item is recorded only when it has its own child list, so
			// selectedItems has size 4 exactly in that case.
			if (levelThreeItem.itemList != null) {
				levelThreeItem.data = dateList.get(chosenRow).name;
				selectedItems.add(levelThreeItem);
			}
		}else {
			// Undoes the previous selection before rebuilding it: the previous list's row 0 is
			// checked again, its chosen row is unchecked, and the recorded items' data are reset
			// to the placeholder text.
			selectedItems.get(0).isChecked=true;
			selectedItems.get(1).isChecked=false;
			selectedItems.get(2).data="不限";
			if (selectedItems.size() == 4) {
				selectedItems.get(3).data="不限";
			}
			selectedItems.clear();
			dateList.get(0).isChecked=false;
			dateList.get(chosenRow).isChecked=true;
			selectedItems.add(dateList.get(0));
			selectedItems.add(dateList.get(chosenRow));
			levelTwoItem.data = dateList.get(chosenRow).name;
			selectedItems.add(levelTwoItem);
			if (levelThreeItem.itemList != null) {
				levelThreeItem.data = dateList.get(chosenRow).name;
				selectedItems.add(levelThreeItem);
			}
		}
		
		// Invalidating all three adapters makes each list redraw the changed isChecked flags and
		// data strings.
		dateAdapter.notifyDataSetInvalidated();
		placeListAdapter.notifyDataSetInvalidated();
		placeThreeAdapter.notifyDataSetInvalidated();
	}
	
	/**
	 * Keeps one button per top-level entry, stored on that entry's mButton. The first call
	 * inflates it, adds it with 60-pixel height and margins of 10 right and 12 top and bottom,
	 * animates it and binds ScreenButtonClearListener. Later calls only retarget its item and
	 * text. This method does not call expandPanel.
	 */
	public void addSingleButton(Item item) {
		Item avg = rootItem.itemList.get(currentIndex);
		if(null == avg.mButton){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 60);
			lp.setMargins(0, 12, 10, 12);// 设置button位置
			View inflate = View.inflate(context, R.layout.screen_button, null);
			avg.mButton = (ItemButton) inflate.findViewById(R.id.filter_name);
			avg.mButton.iconPosition = currentIndex;
			buttonContainer.addView(avg.mButton, lp);
			animateButtonAndBind(avg.mButton);
		}
		avg.mButton.item = item;
		avg.mButton.setText(item.name);
		postHandler.post(refreshRunnable);

	}

	/**
	 * 为每一个item添加button/Nested
	 * @param dateList
	 * @param position
	 */
	private void addButton(List<Item> dateList, int position) {
		// The caller's list is kept in items. A new button is created on every call and overwrites
		// the row's mButton, so callers must add a row only once; MultiChoice calls this only for
		// unchecked rows.
		items = dateList;
		// 设置画界所用的参数
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,60);
		lp.setMargins(0, 12, 10, 12);
		View inflate = View.inflate(context, R.layout.screen_button, null);
		Item item = items.get(position);
		item.mButton = (ItemButton) inflate.findViewById(R.id.filter_name);
		item.mButton.item = item;
		item.mButton.setText(item.name);
		item.mButton.position = position;
		item.mButton.iconPosition = currentIndex;

		// Expanding before adding the view makes sure the container is shown and the clear
		// button is enabled once any button exists.
		expandPanel();
		buttonContainer.addView(item.mButton, lp);
		// Same half-to-full scale animation as animateButtonIn, done inline, but these buttons get
		// ScreenButtonRemoveListener.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(item.mButton, "scaleX", 0.5f,1f);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(item.mButton, "scaleY", 0.5f,1f);
		set.playTogether(anim1,anim2);
		set.setDuration(200);
		set.start();

		item.mButton.setOnClickListener(new ScreenButtonRemoveListener(this));
		postHandler.post(refreshRunnable);
	}
	/**
	 * Works like addSingleButton, but also stores the three positions on the shared button so its
	 * ScreenButtonResetListener has the full path. A layout is inflated on every call, even when
	 * the existing button is reused.
	 */
	private void addNestedButton(Item item,int parentPosition,int receivePosition1,int receivePosition2){

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,60);
		lp.setMargins(0, 12, 10, 12);
		View inflate = View.inflate(context, R.layout.screen_button, null);
		Item avg = rootItem.itemList.get(currentIndex);
		if(null == avg.mButton){
			avg.mButton = (ItemButton) inflate.findViewById(R.id.filter_name);
			avg.mButton.iconPosition = currentIndex;
			buttonContainer.addView(avg.mButton, lp);
			animateButtonIn(avg.mButton);
		}
		avg.mButton.item = item;
		avg.mButton.position = parentPosition;
		avg.mButton.secondPosition = receivePosition1;
		avg.mButton.threePosition = receivePosition2;
		avg.mButton.setText(item.name);
		postHandler.post(refreshRunnable);
	}

	/**
	 * 设置框内button添加动画
	 * @param t
	 */
	private void animateButtonIn(ItemButton t) {
		// Scales both axes together from 0.5 to 1 over 200 ms, so a new button grows from half
		// size.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(t, "scaleX", 0.5f,1f);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(t, "scaleY", 0.5f,1f);
		set.playTogether(anim1,anim2);
		set.setDuration(200);
		set.start();
		t.setOnClickListener(new ScreenButtonResetListener(this));
	}
	/**
	 * Same animation as animateButtonIn; only the click listener bound afterwards differs.
	 */
	private void animateButtonAndBind(ItemButton t) {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(t, "scaleX", 0.5f,1f);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(t, "scaleY", 0.5f,1f);
		set.playTogether(anim1,anim2);
		set.setDuration(200);
		set.start();
		t.setOnClickListener(new ScreenButtonClearListener(this));
	}

	/**
	 * 显示面板
	 * @param mode
	 */
	private void showPanel(int mode) {
		// Transitions by mode: 1 goes first to second with slides, 2 goes second to first with
		// fades, 3 goes second to third with slides, 4 goes third to first with fades, and 5 goes
		// third to second with fades. Any other value does nothing.
		switch (mode) {
			case 1:
				firstPanel.startAnimation(slideInAnimation);
				secondPanel.setVisibility(View.VISIBLE);
				secondPanel.startAnimation(slideOutAnimation);
				firstPanel.setVisibility(View.GONE);
				break;
			case 2:
				secondPanel.startAnimation(fadeOutAnimation);
				firstPanel.setVisibility(View.VISIBLE);
				firstPanel.startAnimation(fadeInAnimation);
				secondPanel.setVisibility(View.GONE);
				break;
			case 3:
				secondPanel.startAnimation(slideInAnimation);
				thirdPanel.setVisibility(View.VISIBLE);
				thirdPanel.startAnimation(slideOutAnimation);
				secondPanel.setVisibility(View.GONE);
				break;
			case 4:
				thirdPanel.startAnimation(fadeOutAnimation);
				firstPanel.setVisibility(View.VISIBLE);
				firstPanel.startAnimation(fadeInAnimation);
				thirdPanel.setVisibility(View.GONE);
				break;
			case 5:
				thirdPanel.startAnimation(fadeOutAnimation);
				secondPanel.setVisibility(View.VISIBLE);
				secondPanel.startAnimation(fadeInAnimation);
				thirdPanel.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}
	/**
	 * Row 0 acts as a clear-all entry and the other rows toggle. The list parameter shadows the
	 * field, so this.dateList is the ListView. Example: with rows 2 and 5 checked, position 0
	 * removes both buttons, clears their flags, unchecks them in the ListView, checks row 0 and
	 * empties checkedPositions.
	 */
	public void MultiChoice(List<Item> dateList, int position) {
		if (position == 0) {
			Log.e("ScreenDialog", checkedPositions.size() + "");
			if (checkedPositions.size() > 0) {
				for (int i = 0; i < checkedPositions.size(); i++) {
					ItemButton button = dateList.get(checkedPositions.get(i)).mButton;
					buttonContainer.removeView(button);
					dateList.get(checkedPositions.get(i)).mButton = null;
					// Rows listed here were set true when added, so the flip clears them.
					dateList.get(checkedPositions.get(i)).isChecked = !dateList.get(
							checkedPositions.get(i)).isChecked;
					this.dateList.setItemChecked(checkedPositions.get(i), false);
				}
				this.dateList.setItemChecked(0, true);
				checkedPositions.clear();
				dateAdapter.notifyDataSetInvalidated();
			}
			// The container may still hold buttons added by addSingleButton or addNestedButton for
			// other entries; the panel collapses only when none remain.
			if (buttonContainer.getChildCount() == 0) {collapsePanel();}
		} else {
			this.dateList.setItemChecked(0, false);
			// An unchecked row gets a new button; a checked row's own button is clicked instead,
			// which hands removal to the ScreenButtonRemoveListener bound in addButton.
			if (!dateList.get(position).isChecked) {
				addButton(dateList, position);
				checkedPositions.add(position);
				// The ternary flips the flag, here from false to true.
				dateList.get(position).isChecked=dateList.get(position).isChecked?false:true;
			} else {dateList.get(position).mButton.performClick();}
			dateAdapter.notifyDataSetInvalidated();
		}
	}
	/**
	 * Slides slidingLayout up by the tab bar's current height. For example, a height of 120
	 * animates translationY from 0 to -120 over 200 ms. The height is read at call time and is 0
	 * if the bar has not been laid out. The method is synchronized on the dialog.
	 */
	private synchronized void expandPanel() {
		if(!expanded) {
			float h  = tabScrollView.getHeight();
			hideAnimator = ObjectAnimator.ofFloat(slidingLayout, "translationY" ,0f , -h);
			hideAnimator.setDuration(200);
			clearButton.setEnabled(true);
			hideAnimator.start();
			expanded = true;
		}
	}
	/**
	 * Reverses expandPanel using the current tab bar height, and disables clear because no
	 * selections remain shown.
	 */
	private synchronized void collapsePanel() {
		// The guard makes repeated calls from MultiChoice harmless: only the first call after an
		// expand animates.
		if(expanded) {
			float h = tabScrollView.getHeight();
			showAnimator = ObjectAnimator.ofFloat(slidingLayout, "translationY" , -h, 0f);
			showAnimator.setDuration(200);
			clearButton.setEnabled(false);
			showAnimator.start();
			expanded = false;
		}
	}
}
