/*
 * Runs a swipe walkthrough in a ViewPager. onCreate attaches a SwipePagerAdapter by carrying out
 * the adapter swap directly on the pager's fields, then registers a SwipeHelper page-change
 * listener. The options menu offers previous and either next or finish depending on
 * pager.currentItem, and Up navigates to MainActivity.
 */
package callatix.skyweather;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import unnamed.BaseFragmentActivity;
import unnamed.NavHelper;
import unnamed.PageAdapter;
import unnamed.PageItem;
import unnamed.PageLayoutParams;
import unnamed.PageObserver;
import unnamed.SwipeHelper;
import unnamed.SwipePagerAdapter;

public class SwipeActivity extends BaseFragmentActivity
{
  private ViewPager pager;
  private PageAdapter adapter;

  // @formatter:off
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_screen_slide);
    pager = (ViewPager) findViewById(R.id.pager);
    adapter = new SwipePagerAdapter(this, getSupportFragmentManager());

    // Tears down any adapter already attached: detaches its observer, destroys each tracked page,
    // finishes the update, clears the item list, removes non-decor child views and scrolls back to
    // page 0.
    PageAdapter oldAdapter = pager.adapter;
    if (oldAdapter != null) {
      oldAdapter.setObserver((DataSetObserver) null);
      for (int i = 0; i < pager.items.size(); i++) {
        PageItem ii = pager.items.get(i);
        pager.adapter.destroyItem(pager, ii.position, ii.object);
      }
      pager.adapter.finishUpdate(pager);
      pager.items.clear();
      for (int i = 0; i < pager.getChildCount(); i++) {
        PageLayoutParams lp = (PageLayoutParams) pager.getChildAt(i).getLayoutParams();
        if (!lp.isDecor) {
          pager.removeViewAt(i);
          // Removing a child shifts the later children down by one, so i steps back to recheck the
          // same index.
          i--;
        }
      }
      pager.currentItem = 0;
      pager.scrollTo(0, 0);
    }
    pager.adapter = adapter;
    pager.expectedAdapterCount = 0;
    if (pager.adapter != null) {
      if (pager.observer == null) {
        pager.observer = new PageObserver(pager);
      }
      pager.adapter.setObserver(pager.observer);
      pager.populatePending = false;
      boolean wasFirstLayout = pager.firstLayout;
      pager.firstLayout = true;
      // Four pages are expected, matching the menu, which treats index 3 as the last page.
      pager.expectedAdapterCount = 4;
      // A page index restored from saved state is applied once and the restore fields are cleared.
      // Otherwise pages are built now if the pager had already laid out, or a layout pass is
      // requested when it has not.
      if (pager.restoredCurItem >= 0) {
        pager.setCurrentItemInternal(pager.restoredCurItem, false, true);
        pager.restoredCurItem = -1;
        pager.restoredAdapterState = null;
        pager.restoredClassLoader = null;
      } else if (!wasFirstLayout) {
        pager.populate();
      } else {
        pager.requestLayout();
      }
    }// @formatter:on

    SwipeHelper pageListener = new SwipeHelper(this);
    // The listener list is created lazily, on the first registration.
    if (this.pager.onPageChangeListeners == null) {
      this.pager.onPageChangeListeners = new ArrayList<>();
    }
    this.pager.onPageChangeListeners.add(pageListener);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Inflate the menu, this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
    // Add either a "next" or "finish" button to the action bar, depending on which page
    // is currently selected.
    MenuItem item =
        menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
            (this.pager.currentItem) == 3 ? R.string.action_finish : R.string.action_next);
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    // Previous is disabled on page 0. Both items read currentItem only when the menu is built.
    menu.findItem(R.id.action_previous).setEnabled(this.pager.currentItem > 0);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    int id = item.getItemId();
    switch (id) {
      case R.id.action_previous:
        // On page 0 this passes -1 to setCurrentItem.
        this.pager.setCurrentItem((this.pager.currentItem) - 1);
        handled = true;
        break;
      case R.id.action_next:
        // On the last page the item reads finish, and this passes index 4 to setCurrentItem.
        this.pager.setCurrentItem((this.pager.currentItem) + 1);
        handled = true;
        break;
      case android.R.id.home:
        // This ID represents the Home or Up button. In the case of this
        // activity, the Up button is shown; navigate up one level to the
        // main activity.
        NavHelper.navigateUp(this, new Intent(this, MainActivity.class));
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
}
