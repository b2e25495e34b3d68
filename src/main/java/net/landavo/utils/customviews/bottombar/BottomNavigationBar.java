/*
 * Builds a bottom navigation bar from an inflated layout: a row container for regular items, a
 * container above it holding a floating middle item, and a list of all items ordered by position.
 * Children added after binding are routed into those containers by addView, which then rebuilds
 * the list, so the positions used by clicks, badges and selection all index that list. Icon size,
 * icon margin and middle item size come from styled attributes read in the constructor. Selection,
 * badge snapshots and visibility are written to a BottomBarSavedState and replayed on restore.
 */
package net.landavo.utils.customviews.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned by the ButterKnife binding in the constructor and null until then, which addView
     * relies on.
     */
    protected LinearLayout itemsContainer;
    protected FrameLayout aboveItemContainer;
    protected RelativeLayout mainContainer;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * All items in bar order, middle item included; collectItems rebuilds it whenever a child is
     * added.
     */
    private List<BottomBarItem> items;
    private float iconSize = 0f;
    private float iconMargin = 0f;
    private int selectedPosition = 0;
    /**
     * Mirrors the last value passed to setVisibility so that it can be saved.
     */
    private int currentVisibility = VISIBLE;
    private boolean selectingBlocked;
    private VisibilityChangeListener visibilityChangeListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating into this calls addView while itemsContainer is still null, so the layout's
        // own views go straight to the superclass. Binding must come before collectItems, and
        // collectItems must come before the apply steps, which loop over items. Children declared
        // inside the bar in XML are added after this constructor returns, so they get the stored
        // size and margin in addView instead.
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View mainLayout = inflater.inflate(R.layout.bottom_navigation_bar,
                this);
        ButterKnife.bind(this, mainLayout);
        collectItems();
        applyIconSize(context, attrs);
        applyIconMargin(context, attrs);
        applyMiddleItemSize(context, attrs);
    }

    /**
     * Reads one dimension from the bar's styled attributes in pixels, defaulting to 30 pixels when
     * the attribute is absent or attrs is null. The TypedArray is recycled even if the read
     * throws.
     */
    private float readDimension(Context context, AttributeSet attrs, int dimensionId) {
        float dimen;
        final TypedArray ar = context
                .obtainStyledAttributes(attrs, R.styleable.BottomNavigationBar, 0, 0);
        try {
            dimen = ar.getDimension(dimensionId, 30);
        } finally {
            ar.recycle();
        }
        Log.d("BottomNavigationBar", dimen + "");
        return dimen;
    }

    /**
     * Builds an empty placeholder whose zero width and copied weight give it the same share of the
     * row that the middle item's own params asked for.
     */
    private LinearLayout createItemContainer(LinearLayout.LayoutParams originalParams) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        layoutParams.weight = originalParams.weight;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * Makes the bar both click and long-click listener for every current item; items added later
     * through addView get only the click listener.
     */
    private void attachClickListeners() {
        for (BottomBarItem item : items) {
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);
        }
    }

    private void applyIconMargin(Context context, AttributeSet attrs) {
        // The same icon margin is used for every item.
        iconMargin = readDimension(context, attrs, R.styleable.BottomNavigationBar_bnb_itemIconMargin);
        for (BottomBarItem item : items) {
            item.setIconMargin(iconMargin);
        }
    }

    /**
     * Precondition: params must be LinearLayout.LayoutParams, as produced for children of this
     * LinearLayout, or the cast throws. The placeholder goes into the row at the requested index,
     * while the item itself is centered in the container above.
     */
    private void addMiddleItem(View child, int index, ViewGroup.LayoutParams params) {
        // Once the above container holds two children, the new middle item is not added, although
        // addView still resizes it and recollects.
        if (aboveItemContainer.getChildCount() == 2) {
            return;
        }
        LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) params;
        BottomBarItem item = (BottomBarMiddleItem) child;
        item.setIconSize(iconSize)
                .setIconMargin(iconMargin)
                .setOnClickListener(this);
        // Empty placeholder keeps the slot in the row; the item itself floats above it
        LinearLayout linearLayout = createItemContainer(originalParams);
        itemsContainer.addView(linearLayout, index);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(originalParams);
        lp.gravity = Gravity.CENTER;
        aboveItemContainer.addView(item, lp);
    }

    private void collectItems() {
        items = new ArrayList<>();
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View item = itemsContainer.getChildAt(i);
            if (item instanceof BottomBarItem) {
                items.add((BottomBarItem) item);
            }
        }
        BottomBarMiddleItem middleItem = getMiddleItem();
        if (middleItem != null) {
            // The middle item sits in the centre of the item order
            int position = Math.round(items.size() / 2);
            items.add(position, middleItem);
        }
    }

    private void applyIconSize(Context context, AttributeSet attrs) {
        iconSize = readDimension(context, attrs, R.styleable.BottomNavigationBar_bnb_itemIconSize);
        for (BottomBarItem item : items) {
            // The middle item's icon is half again as large, truncated to whole pixels: 30 gives
            // 45, and 25 gives 37.
            float height =
                    (item instanceof BottomBarMiddleItem) ? (int) (iconSize * 1.5) : iconSize;
            item.setIconSize(height);
        }
    }

    /**
     * Precondition: every saved position must exist in items, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void restoreBadgeStates(ArrayList<BadgeState> states) {
        for (BadgeState state : states) {
            BottomBarItem item = items.get(state.getPosition());
            item.setBadgeVisibility(state.getVisibility()).setBadgeCount(state.getBadgeValue());
        }
    }

    private ArrayList<BadgeState> saveBadgeStates() {
        ArrayList<BadgeState> states = new ArrayList<>();
        for (BottomBarItem item : items) {
            BadgeState s = new BadgeState();
            s.setVisibility(item.getBadge().getVisibility());
            // indexOf equals the loop index here because each view appears in the list once.
            s.setPosition(items.indexOf(item));
            s.setBadgeValue(item.getBadge().getCount());
            states.add(s);
        }
        return states;
    }

    /**
     * bnb_middleItemSize sets the middle item's width and height together.
     */
    private void applyMiddleItemSize(Context context, AttributeSet attrs) {
        LinearLayout middleItem = getMiddleItem();
        if (middleItem == null) {
            return;
        }
        float dimension = readDimension(context, attrs, R.styleable.BottomNavigationBar_bnb_middleItemSize);
        // The configured size is only applied when it exceeds 65dp
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65,
                getResources().getDisplayMetrics());
        // At density 2.0, 65dp is 130 pixels, so a configured 120 pixels leaves the layout
        // unchanged while 140 sets both width and height to 140. The 30-pixel default never
        // triggers a resize.
        if (dimension > maxSize) {
            ViewGroup.LayoutParams params = middleItem.getLayoutParams();
            params.height = Math.round(dimension);
            params.width = Math.round(dimension);
            middleItem.setLayoutParams(params);
        }
    }

    private BottomBarMiddleItem getMiddleItem() {
        // Only the last child of the above container is checked. An empty container gives index
        // -1, for which getChildAt returns null, so the instanceof check fails and null is
        // returned.
        View item = aboveItemContainer.getChildAt(aboveItemContainer.getChildCount() - 1);
        if (item instanceof BottomBarMiddleItem) {
            return (BottomBarMiddleItem) item;
        }
        return null;
    }

    public BottomNavigationBar setOnItemClickListener(
            OnItemClickListener listener) {
        // Re-attaches listeners to every item in the current list, so items collected since
        // construction also report clicks.
        onItemClickListener = listener;
        attachClickListeners();
        return this;
    }

    /**
     * Lowers the badge count by one without hiding the badge; an out-of-range position only prints
     * the stack trace.
     */
    public void clearBadge(int position) {
        try {
            BottomBarItem item = items.get(position);
            item.getBadge().decrement();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void setItemBadgeValue(final int position, final int count) {
        try {
            BottomBarItem item = items.get(position);
            item.setBadgeCount(count);
            // Zero hides the badge; any other value, negative included, shows it.
            if (count == 0) {
                item.hideBadge();
            } else {
                item.showBadge();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same replay as restoreBadgeStates but ignores a null list; the positions must
     * still be in range.
     */
    public void setBadgeStates(ArrayList<BadgeState> states) {
        if (states == null) {
            return;
        }
        for (BadgeState state : states) {
            BottomBarItem item = items.get(state.getPosition());
            item.setBadgeVisibility(state.getVisibility()).setBadgeCount(state.getBadgeValue());
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (itemsContainer == null) {
            super.addView(child, index, params);
            return;
        }
        // Once the containers are bound, only bar items are accepted. The middle item goes above
        // the row, other items go into the row with the stored icon size, margin and click
        // listener, and any other view is not added.
        if (child instanceof BottomBarMiddleItem) {
            // Afterwards the middle item's icon is set to 1.5 times the stored size, replacing the
            // plain size that addMiddleItem applied.
            addMiddleItem(child, index, params);
            ((BottomBarMiddleItem) child).setIconSize((float) (int) (iconSize * 1.5));
        } else if (child instanceof BottomBarItem) {
            BottomBarItem item = (BottomBarItem) child;
            item.setIconSize(iconSize);
            item.setIconMargin(iconMargin);
            child.setOnClickListener(this);
            itemsContainer.addView(child, index, params);
        }
        // Rebuilding the list keeps positions in step with the new child.
        collectItems();
    }

    /**
     * Adds one to the badge count and shows the badge.
     */
    public void showBadge(int position) {
        try {
            BottomBarItem item = items.get(position);
            item.getBadge().increment();
            item.showBadge();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * performClick routes through onClick, so clicking an item that is already selected produces
     * no callback.
     */
    public void clickItem(int itemPosition) {
        if (items.size() == 0) {
            return;
        }
        try {
            items.get(itemPosition).performClick();
        } catch (IndexOutOfBoundsException e) {
            Log.d("BottomNavigationBar", "Cannot find item at given index", e);
        }
    }

    public void selectItem(int itemPosition) {
        // selectedPosition is stored before the lookup, so an out-of-range index stays recorded
        // while every item is left deselected.
        selectedPosition = itemPosition;
        for (BottomBarItem item : items) {
            item.deselect();
        }
        try {
            items.get(itemPosition).select();
            selectedPosition = itemPosition;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same per-item snapshot that the bar saves with its instance state.
     */
    public ArrayList<BadgeState> getBadgeValue() {
        ArrayList<BadgeState> states = new ArrayList<>();
        for (BottomBarItem item : items) {
            int position = items.indexOf(item);
            BottomBarBadge badge = item.getBadge();
            BadgeState s = new BadgeState();
            s.setBadgeValue(badge.getCount());
            s.setVisibility(badge.getVisibility());
            s.setPosition(position);
            states.add(s);
        }
        return states;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public void onClick(View v) {
        // Clicks on an already selected item, or on a view missing from items, are ignored.
        // Selection itself is left to the listener, which can call selectItem.
        if (onItemClickListener != null && v instanceof BottomBarItem && !v.isSelected()) {
            int position = items.indexOf(v);
            if (position < 0) {
                return;
            }
            onItemClickListener.onItemClick((BottomBarItem) v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long click only when a listener is set; pos is -1 for a view that is not in
        // items.
        if (onItemLongClickListener != null && v instanceof BottomBarItem) {
            BottomBarItem item = (BottomBarItem) v;
            int pos = items.indexOf(item);
            onItemLongClickListener.onItemLongClick(item, pos);
            return true;
        }
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a BottomBarSavedState produced by onSaveInstanceState fits this cast. Visibility is
        // applied first, then selection, then badges, and setVisibility also notifies the
        // visibility listener.
        BottomBarSavedState savedState = (BottomBarSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.getSelectedPosition();
        currentVisibility = savedState.getVisibility();
        setVisibility(currentVisibility);
        selectItem(selectedPosition);
        restoreBadgeStates(savedState.getBadgeStates());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wrapping the superclass state lets onRestoreInstanceState hand it back to the superclass
        // before restoring the bar's own fields.
        Parcelable superState = super.onSaveInstanceState();
        BottomBarSavedState ss = new BottomBarSavedState(superState);
        ss.setSelectedPosition(selectedPosition);
        ss.setBadgeStates(saveBadgeStates());
        ss.setVisibility(currentVisibility);
        return ss;
    }

    public void setSelectingBlocked(boolean blocked) {
        this.selectingBlocked = blocked;
    }

    @Override
    public void setVisibility(int visibility) {
        // Recorded before the superclass call so a save always sees the latest value. The listener
        // gets true only for VISIBLE, so INVISIBLE and GONE both report false.
        currentVisibility = visibility;
        super.setVisibility(visibility);
        if (visibilityChangeListener != null) {
            visibilityChangeListener.onVisibilityChanged(visibility == VISIBLE);
        }
    }

    public void setVisibilityChangeListener(
            VisibilityChangeListener visibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener;
    }

    public interface OnItemClickListener {

        void onItemClick(BottomBarItem view, int position);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(View view, int position);
    }

    public interface VisibilityChangeListener {

        void onVisibilityChanged(boolean visible);
    }
}
