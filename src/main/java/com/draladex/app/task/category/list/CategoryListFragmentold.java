/*
 * Loads task lists, tasks, a suggested list and profiles through the data layer, then shows the
 * lists in a grid RecyclerView. onLoadData queues the four fetches and returns a runnable that
 * stores their results in fields. onDataLoaded then counts tasks per list, builds a new
 * CategoryAdapter, orders the lists, and may offer the suggested list in a dialog. The dialog's
 * buttons send accept or refuse requests on a background thread, and accepting reruns onDataLoaded
 * on the UI thread. ItemTouchHelper drag-and-drop swaps adapter items, and SpacingItemDecoration
 * pads tiles and paints white bands behind rows of small items.
 */
package com.draladex.app.task.category.list;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.TaskUtil;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

/**
 * Shows all the task lists.
 */
@Deprecated
public class CategoryListFragmentold extends SimpleDataRecyclerViewFragment<CategoryListCallbacks, ITaskList> implements NewDialogUtil.DialogListener {

    /**
     * Replaced on every onDataLoaded; the touch callback, span lookup and decoration all read the
     * current adapter through this field.
     */
    private CategoryAdapter mAdapter;
    /**
     * Sorted by name with nulls last when set by onLoadData's runnable, unsorted when set after
     * accepting a suggestion; may hold nulls, which later steps skip.
     */
    private List<ITaskList> mCategoryList;
    private List<TaskBean> mTaskList;
    private Map<MetaId, ? extends IProfile> mProfileMap;
    /**
     * Keyed by each list's MetaId string, valued with the number of tasks that list's filter
     * matches; the same TreeMap is cleared and refilled on each load.
     */
    private Map<String, Integer> mTasksInCategories;
    /**
     * Null when there is no suggestion; a non-null value is what makes onDataLoaded show the
     * dialog.
     */
    private ITaskList mSuggestedCategory;
    private NewDialogUtil dialog;
    /**
     * Set once the dialog is shown and not reset here, so one fragment instance offers the
     * suggestion at most once.
     */
    private boolean suggestedShowing;
    /**
     * Allows dragging only; swipes do nothing.
     */
    ItemTouchHelper.Callback _ithCallback = new ItemTouchHelper.Callback() {
        // Adapter position of the last drop target, or -1 when nothing moved since the last idle
        // state.
        int posLastMove = -1;

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // End of drag&drop
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && posLastMove != -1) {
                // Reset so a later idle state without a move is not treated as the end of a drag.
                posLastMove = -1;
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                    }
                }.start();
            }
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int xPos, int yPos){
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, xPos, yPos);
            // Recording the target lets onSelectedChanged tell a real move from a drag that was
            // simply released.
            posLastMove = toPos;
        }


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // A move is refused when the target is not position 0 and the two items have different
            // view types; for example, a row dragged over a tile at position 3 stays put.
            if(target.getAdapterPosition() != 0 && mAdapter.getItemViewType(source.getAdapterPosition()) != mAdapter.getItemViewType(target.getAdapterPosition())){
                return false;
            }
            // Swap the items at the from and to positions.
            Collections.swap(mAdapter.getItems(),source.getAdapterPosition(), target.getAdapterPosition());
            // Move the adapter.
            mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only full-width rows can be dragged, and only vertically; other items get no
            // directions, so they cannot be picked up.
            if(mAdapter.getItemViewType(viewHolder.getAdapterPosition()) == CategoryAdapter.TYPE_ROW){
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerForContextMenu(getRecyclerView());
    }

    @Override
    public LoadDataControl getLoadDataControl() {
        // Data is reloaded every time the fragment resumes.
        return LoadDataControl.ON_RESUME;
    }

    @Override
    public CacheControl getInitialCacheControl() {
        return CacheControl.CACHE_AND_NETWORK_IF_STALE;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_categ_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until onDataLoaded makes it visible after a delay.
        getRecyclerView().setVisibility(View.GONE);
        view.findViewById(R.id.conFooter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallbacks().onAdd();
            }
        });
        ItemTouchHelper ith = new ItemTouchHelper(_ithCallback);
        ith.attachToRecyclerView(getRecyclerView());
        // Column count comes from resources, so it can differ by screen configuration.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.tasklist_grid_size));
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with a grid size of 3: a row takes all 3 spans, a tile takes 1.
                switch (mAdapter.getItemViewType(position)) {
                    case CategoryAdapter.TYPE_ROW:
                        // full-width row
                        return getResources().getInteger(R.integer.tasklist_grid_size);
                    case CategoryAdapter.TYPE_TILE:
                        return 1;
                }
                return -1;
            }
        });
        getRecyclerView().setLayoutManager(glm);
        // The column count becomes SpacingItemDecoration's spanCount.
        int spanCount = getResources().getInteger(R.integer.tasklist_grid_size);
        // 10dp converted to pixels for the current screen density.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        getRecyclerView().addItemDecoration(new CategoryListFragmentold.SpacingItemDecoration(spanCount, spacing, true));
        getRecyclerView().setHasFixedSize(false);
    }

    @NonNull
    @Override
    protected Runnable onLoadData(DataAccess dataAccess, CacheRequest request, CacheControl cacheControl) {
        // All four fetches share one request, so they run together when the request is executed.
        final CacheResult<List<ITaskList>> categlist = dataAccess.getListOfTaskList(request, cacheControl, MultiFamilyManager.get().getFamilyScope());
        final CacheResult<List<TaskBean>> tasklist = dataAccess.getTaskList(request, cacheControl, MultiFamilyManager.get().getFamilyScope());
        final CacheResult<ITaskList> suggestedtasklist = dataAccess.getSuggestedTaskList(request, cacheControl, MultiFamilyManager.get().getFamilyScope());
        final CacheResult<Map<MetaId, IProfile>> profileMap = dataAccess.getProfileMap(request, cacheControl);
        request.addObserver(this);
        return () -> {
            // Sorting an array copy leaves the cache result's own list untouched; Arrays.asList
            // then gives a fixed-size view of that sorted array.
            final ITaskList[] array = new ITaskList[categlist.getCurrent().size()];
            categlist.getCurrent().toArray(array);
            Arrays.sort(array, new NullsLastNameComparator(CategoryListFragmentold.this));
            mCategoryList = Arrays.asList(array);
            mTaskList = tasklist.getCurrent();
            mSuggestedCategory = suggestedtasklist.getCurrent();
            mProfileMap = profileMap.getCurrent();
        };
    }

    /**
     * Wraps every task in TaskBeanCalculated once, then for each non-null list stores the size of
     * TaskUtil.getFiltered's result; with no tasks loaded the map simply stays empty.
     */
    private void setNumberOfTasksPerCategory() {
        if (mTasksInCategories == null) {
            mTasksInCategories = new TreeMap<>();
        }
        mTasksInCategories.clear();
        if (mTaskList != null) {
            final List<TaskBeanCalculated> pTasks = mTaskList.stream().map(TaskBeanCalculated::new).collect(Collectors.toList());
            // Relies on mCategoryList already being set whenever mTaskList is.
            for (ITaskList list : mCategoryList) {
                if (list == null) {
                } else mTasksInCategories.put(list.getMetaId().toString(), TaskUtil.getFiltered(pTasks, list, false, null).size());
            }
        }
    }

    @Override
    public void onDataLoaded() {
        // The suggestedShowing check keeps repeated loads from reopening the dialog.
        if (mSuggestedCategory != null && !suggestedShowing) {
            suggestedShowing = true;
            // The cover uses the first media's picture URL, or an empty string when the suggestion
            // has no media.
            dialog = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER).
                    cover(mSuggestedCategory.getMedias() != null && mSuggestedCategory.getMedias().size() > 0 ?
                            mSuggestedCategory.getMedias().get(0).getPictureUrl().toString() : "").
                    title(R.string.category_list_suggested_dialog_title).
                    message(mSuggestedCategory.getDescription()).
                    setDialogListener(this).
                    negativeButton(getString(R.string.category_list_suggested_dialog_no)).
                    positiveButton(getString(R.string.category_list_suggested_dialog_create)).
                    positiveIsCritical(false).
                    show(this);
        }
        // Counts must be ready before the adapter is built, because the map is passed to its
        // constructor.
        setNumberOfTasksPerCategory();
        mAdapter = new CategoryAdapter(getActivity(), mTasksInCategories, getCallbacks(), mProfileMap);
        getRecyclerView().setAdapter(mAdapter);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View footerView = inflater.inflate(R.layout.category_list_footer, null, false);
        // lca collects lists without a system id, loa those with one; null entries are dropped.
        ArrayList<ITaskList> lca = new ArrayList<>(), loa = new ArrayList<>();
        for (ITaskList mCategory : mCategoryList) {
            if (mCategory == null) {
            } else {
                if (mCategory.getSystemId() != null) {
                    loa.add(mCategory);
                } else {
                    lca.add(mCategory);
                }
            }
        }
        class LastActionDateComparator implements Comparator<ITaskList> {
            @Override
            public int compare(ITaskList task1, ITaskList task2) {
                // Negating the comparison puts the most recently acted-on list first.
                return - task1.getLastActionDate().compareTo(task2.getLastActionDate());
            }
        };
        Collections.sort(lca, new LastActionDateComparator());
        class NameComparator implements Comparator<ITaskList> {
            @Override
            public int compare(ITaskList task1, ITaskList task2) {
                return task1.getName().compareTo(task2.getName());
            }
        };
        Collections.sort(loa, new NameComparator());
        getResources().getInteger(R.integer.tasklist_grid_size);
        // Pads with nulls until the count is a multiple of the column count; with 3 columns and 4
        // lists, 2 nulls are added, making 6.
        while(loa.size() % getResources().getInteger(R.integer.tasklist_grid_size) != 0){
            loa.add(null);
        }
        // Final display order: padded system-id lists by name, then other lists newest first.
        loa.addAll(lca);
        mAdapter.clear();
        for (ITaskList taskList : loa) {
            mAdapter.add(taskList);
        }
        // Posted to the view's queue so the full refresh runs after the current pass rather than
        // inside it.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        // The list appears one second after loading; any exception thrown while showing it is
        // ignored.
        new Handler().postDelayed(() -> {
            try {
                getRecyclerView().setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }, 1000);

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Accepting a suggestion queues the create request, then network refreshes of the lists and of
     * the next suggestion, all on one request executed together.
     */
    @Override
    public void onPositiveButtonClick() {
        if (mSuggestedCategory == null) return;
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final DataAccess da = DataAccessFactory.getDataAccess();
        da.tasklistSuggestedCreateOrRefuse(request, mSuggestedCategory.getSuggestedId(), true, MultiFamilyManager.get().getFamilyScope());
        final CacheResult<List<ITaskList>> categlist = da.getListOfTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
        final CacheResult<ITaskList> suggestedtasklist = da.getSuggestedTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // These fields are set on the UI thread after the activity check. This list
                // is not name-sorted, but onDataLoaded drops nulls and reorders it anyway.
                // When the activity is gone or finishing, the fields are not updated and the screen is
                // not redrawn.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCategoryList = categlist.getCurrent();
                        mSuggestedCategory = suggestedtasklist.getCurrent();
                        onDataLoaded();
                    }
                });
            }

            @Override
            public void onException(Exception exception) {
                // Failures are handed to the host, which is cast to DataActivity.
                final DataActivity activity = (DataActivity) getActivity();
                if (activity != null) {
                    activity.onLoadDataException(exception);
                }
            }
        });
        // doItAndGet blocks until the request finishes, so it runs on a new thread instead of the
        // UI thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    request.doItAndGet();
                } catch (InterruptedException e) {
                    Log.e(e, "interrupted");
                } catch (ExecutionException e) {
                    Log.e("api execution error", e);
                }
            }
        }.start();
    }

    @Override
    public void onPositiveButtonClick(String value) {

    }

    @Override
    public void onPositiveButtonClick(String value, String value2) {

    }

    /**
     * Refusing sends the refusal and refreshes the suggestion from the network, but no callback
     * reads the result, so the screen changes only on a later load.
     */
    @Override
    public void onNegativeButtonClick() {
        if (mSuggestedCategory == null) return;
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final DataAccess da = DataAccessFactory.getDataAccess();
        da.tasklistSuggestedCreateOrRefuse(request, mSuggestedCategory.getSuggestedId(), false, MultiFamilyManager.get().getFamilyScope());
        da.getSuggestedTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    request.doItAndGet();
                } catch (InterruptedException e) {
                    Log.e(e, "interrupt error");
                } catch (ExecutionException e) {
                    Log.e("api execution error", e);
                }
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed on pause; because suggestedShowing stays true, it is not offered
        // again.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * An inner class, so it reads the fragment's current adapter and resources when it lays out
     * and draws.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        /**
         * One dp in pixels, trimmed from the bottom of each painted band.
         */
        private final int border;
        private Paint mPaint;
        private Paint mPaint2;


        /**
         * Example with spanCount 3 and spacing 30 pixels: the offsets give 30 at both outer edges
         * and 30 between neighbouring tiles.
         */
        public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            mPaint = new Paint();
            border = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.WHITE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state){
            super.onDraw(c, parent, state);
            // Nothing is painted without an adapter or without small items.
            if(mAdapter == null || mAdapter.getSmallItemCount() <= 0){
                return;
            }
            // One band per full group of small items; 7 small items in 3 columns give 2 bands,
            // drawn behind attached children 0 and 3.
            for(int i = 0; i < mAdapter.getSmallItemCount() / getResources().getInteger(R.integer.tasklist_grid_size); i++){
                View child = parent.getChildAt(i * getResources().getInteger(R.integer.tasklist_grid_size));
                if(child == null){
                    continue;
                }
                int top = child.getTop();
                int bottom = child.getBottom();
                // Band spans the parent's full width and extends spacing above and below the
                // child, minus the border at the bottom.
                c.drawRect(0, top - spacing, parent.getWidth(), bottom + spacing - border , mPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            // Full-width rows get no offsets at all.
            if(mAdapter.getItemViewType(position) == CategoryAdapter.TYPE_ROW){
                return;
            }

            if (includeEdge) {
                // With spanCount 3 and spacing 30: column 0 gets left 30, right 10; column 1 gets
                // 20 and 20; column 2 gets 10 and 30, so adjacent gaps sum to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                outRect.top = spacing;
                outRect.bottom = spacing; // item bottom
            } else {
                    // Without edges the outer sides get no spacing, and only items from the second
                    // row down get top spacing.
                    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
            }
        }
    }

}
