/*
 * Loads the user's families, received invitations and account state, fills a FamilyListAdapter and
 * turns taps into FamilyListCallbacks calls. onLoadData issues the data requests and returns a
 * Runnable that sorts the families and stores all results in fields; onDataLoaded then reads those
 * fields, so it relies on that Runnable having run first. Arguments from newInstance decide the
 * layouts, single or multiple choice, whether invitations count toward member totals, whether an
 * add-family footer appears, and whether the settings layout with section headers is used. The
 * ListView's checked positions are the state shared between the adapter's rows and the selection
 * methods here.
 */
package com.draladex.app.family.list;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.app.family.pick.FamilyListCallbacks;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FamilyListFragment show list of families.
 */
public class FamilyListFragment extends SimpleDataListFragment<FamilyListCallbacks> {

    /**
     * Request code identifying the "maximum families reached" dialog.
     */
    private static final int DIALOG_NEW_FAMILY_MAXIMUM_REACH = 0xFF00;
    private View mFooterView;
    /**
     * The layout should contain a listview.
     */
    private int mLayoutResId;
    /**
     * Family info cell style.
     */
    private int mItemResId;
    /**
     * Show a footer to add a new family.
     */
    private boolean mWithAddFooter;
    /**
     * Select multiples families, default is only one.
     */
    private boolean mMultiSelectionMode;
    private List<InvitationReceivedBean> mInvitationReceivedList;
    private List<IExtendedFamily> mFamilyList;
    private AccountStateBean mAccountState;
    /**
     * Adapter of the list.
     */
    private FamilyListAdapter mAdapter;
    /**
     * Passed to the adapter so member counts exclude pending invitations.
     */
    private boolean mSkipInvitations;
    /**
     * Set once from the arguments and cleared after a sole family is auto-picked, so later reloads
     * do not pick it again.
     */
    private boolean isWidget;
    /**
     * Settings mode adds section headers, shifts family positions by one and styles the last rows.
     */
    private boolean isInSettings;

    /**
     * Packs every option into the fragment arguments so they are restored when the system
     * recreates the fragment.
     */
    public static FamilyListFragment newInstance(int layoutResId, int itemResId,
                                                 boolean withAddHeader, boolean withAddFooter,
                                                 boolean multiSelectionMode, boolean skipInvitations, boolean isWidget) {
        FamilyListFragment frag = new FamilyListFragment();
        Bundle args = new Bundle();
        args.putBoolean("withAddHeader", withAddHeader);
        args.putBoolean("withAddFooter", withAddFooter);
        args.putInt("layoutResId", layoutResId);
        args.putInt("itemResId", itemResId);
        args.putBoolean("multiSelectionMode", multiSelectionMode);
        args.putBoolean("skipInvitations", skipInvitations);
        args.putBoolean("isWidget", isWidget);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Same as the full factory with the widget flag off.
     */
    public static FamilyListFragment newInstance(int layoutResId, int itemResId,
                                                 boolean withAddHeader, boolean withAddFooter,
                                                 boolean multiSelectionMode, boolean skipInvitations) {
        return newInstance(layoutResId, itemResId, withAddHeader, withAddFooter, multiSelectionMode, skipInvitations, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWithAddFooter = getArguments().getBoolean("withAddFooter");
        mLayoutResId = getArguments().getInt("layoutResId");
        mItemResId = getArguments().getInt("itemResId");
        mMultiSelectionMode = getArguments().getBoolean("multiSelectionMode");
        mSkipInvitations = getArguments().getBoolean("skipInvitations", false);
        isWidget = getArguments().getBoolean("isWidget", false);
        // The withAddHeader flag is what switches on settings mode.
        isInSettings = getArguments().getBoolean("withAddHeader");
    }

    @Override
    protected int getViewResId() {
        return mLayoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The choice mode drives both the row checkmarks in the adapter and getSelectedFamilyList.
        getListView().setChoiceMode(mMultiSelectionMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The footer sits right after the adapter's items, so a position equal to the adapter
        // count is the add-family footer.
        if (position == getListAdapter().getCount()) {
            PremiumRightFlagEnum canFoundFamily = mAccountState.getPremium().getCanFoundFamily();
            switch (canFoundFamily) {
                case OK:
                    getCallbacks().onNewFamily();
                    break;

                case KO_PREMIUM:
                    getCallbacks().onShowPremiumDialog();
                    break;

                case KO_LIMIT:
                    String title = getString(R.string.family_list_newFamily_maximumReached_title);
                    String message = getString(R.string.family_list_newFamily_maximumReached_message);
                    String positiveButton = getString(R.string.common_got_it);
                    AlertDialogFragment.newInstance(DIALOG_NEW_FAMILY_MAXIMUM_REACH)
                        .title(title).message(message)
                        .positiveButton(positiveButton)
                        .show(this);
                    break;

                default:
                    break;
            }
            // The footer is an action, not a selectable item, so any check the list placed on it
            // is removed.
            l.setItemChecked(position, false);
        } else {
            Object object = mAdapter.getItem(position);
            if (object instanceof FamilyListSectionHeader) {
                // Header rows are never left checked.
                l.setItemChecked(position, false);
            } else
                if (object instanceof IExtendedFamily) {

                // In multiple choice the list has already toggled this row, so the whole current
                // selection is reported rather than the tapped family.
                if (mMultiSelectionMode) {
                    getCallbacks()
                        .onFamilySelectionChanged(getSelectedFamilyList());
                } else {
                    // Is this family accessible?
                    IExtendedFamily family = (IExtendedFamily) object;
                    if (!canAccessFamily(family)) {
                        // Show premium dialog
                        getCallbacks().onShowPremiumDialog();
                        l.setItemChecked(position, false);
                    } else {
                        getCallbacks().onFamilyPicked((IExtendedFamily) object);
                    }

                }
            } else {
                // Invitations open through the callback but are not left checked, since they are
                // not families.
                getCallbacks().onInvitationPicked((InvitationReceivedBean) object);
                l.setItemChecked(position, false);
            }
        }
    }

    @Override
    protected Runnable onLoadData(DataAccess dao, CacheRequest req, CacheControl cacheCtrlParam) {
        // These requests go through the DataAccess cache layer with the given request and cache
        // control; only their current values are read later in the Runnable.
        final CacheResult<List<IExtendedFamily>> familyList = dao.getExtendedFamilyList(req, cacheCtrlParam);
        final CacheResult<List<InvitationReceivedBean>> invitationReceivedList = dao.getInvitationReceivedList(req, cacheCtrlParam);
        final CacheResult<AccountStateBean> accountState = dao.getAccountState(req, cacheCtrlParam);
        dao.getCreditList(req, cacheCtrlParam, MultiFamilyManager.get().getFamilyScope());

        return new Runnable() {
            @Override
            public void run() {
                // Sort a copy so the cached list keeps its order. When there is at least one family,
                // get(0) supplies the member the sort is based on.
                ArrayList<IExtendedFamily> cloneFamilyList = new ArrayList<>(familyList.getCurrent());
                if (!cloneFamilyList.isEmpty()) {
                    IExtendedFamilyMember selfMember = ((ExtendedFamilyBean) cloneFamilyList.get(0)).getSelfMember(getContext());
                    Collections.sort(cloneFamilyList, new FamilyUtil.JoinDateFamilyComparator(selfMember));
                }
                // Families are sorted with a join-date comparator built from the self member of
                // the first family.
                mFamilyList = new ArrayList<>(cloneFamilyList);
                if (getContext() != null) {
                    // Stores the family count for the app widget; skipped when the fragment has no
                    // context.
                    AppWidgetUtils.saveCirclesCounter(getContext(), mFamilyList.size());
                }

                // These fields, with mFamilyList, are what onDataLoaded reads to rebuild the list.
                mInvitationReceivedList = invitationReceivedList.getCurrent();
                mAccountState = accountState.getCurrent();
            }
        };

    }

    @Override
    public void onDataLoaded() {
        // The add footer is not shown when founding a family is hidden.
        if (mWithAddFooter && mAccountState.getPremium().getCanFoundFamily() != PremiumRightFlagEnum.KO_HIDE) {
            updateFooterView();
        }

        // Adapter
        if (mAdapter == null) {
            // Created on the first load only; later loads reuse the same adapter and just refill
            // it.
            if (isInSettings) {
                // Header at 0, families at 1..n, invitation header at n+1, invitations after it.
                // Example: 3 families, 2 invitations give last circle 3 and last invitation 6.
                // A reload sets them again, as circles and invitations come and go.
                mAdapter = new FamilyListAdapter(getActivity(), mItemResId, mFamilyList.size(),
                    mFamilyList.size() + 1 + mInvitationReceivedList.size());
            } else {
                mAdapter = new FamilyListAdapter(getActivity(), mItemResId, mSkipInvitations);
            }
            // The adapter reads checked positions from this list view, so it is attached before
            // any row is drawn.
            mAdapter.setListView(getListView());
            setListAdapter(mAdapter);
        } else if (isInSettings) {
            // With no invitations the last-invitation index is n+1, which is past the last row, so
            // only the last family row gets the bottom background.
            mAdapter.setIndexesOfLast(mFamilyList.size(), mFamilyList.size() + 1 + mInvitationReceivedList.size());
        }
        // Clearing and refilling keeps one adapter instance while families and invitations change
        // between loads.
        mAdapter.clear();
        final String familyScope = MultiFamilyManager.get().getFamilyScope();
        mAdapter.setFamilyScope(familyScope);

        // Add circle header
        int countInvitation = mInvitationReceivedList.size();
        if (isInSettings) {
            getListView().setDivider(null);
            mAdapter.add(new FamilyListSectionHeader(getString(R.string.family_list_header_circles)));
        }
        // Add family
        int wallCounter = 0;
        // Tracks each family's list position, which starts at 1 in settings mode because the
        // circles header is at position 0.
        int position = isInSettings ? 1 : 0;
        for (IExtendedFamily extendedFamily : mFamilyList) {
            mAdapter.add(extendedFamily);
            wallCounter += extendedFamily.getWallCounter();
            // Checks the current family and publishes its name to the callbacks and preferences;
            // the widget picker skips this so nothing is preselected.
            if (!isWidget && extendedFamily.getMetaId().toString().equals(familyScope)) {
                getListView().setItemChecked(position, true);

                String family = extendedFamily.getName();
                getCallbacks().onFamilyNameAvailable(family);
                AppPrefsHelper.get(getContext()).putCurrentFamilyName(family);
            }

            position++;
        }
        // Invitations
        if (isInSettings && mInvitationReceivedList.size() > 0) {
            mAdapter.add(new FamilyListSectionHeader(getString(R.string.family_list_header_invitation)));
        }
        for (InvitationReceivedBean invitation : mInvitationReceivedList) {
            mAdapter.add(invitation);
        }

        // Each load with pending invitations asks the host to show a dialog for the first one.
        if (!mInvitationReceivedList.isEmpty()) {
            InvitationReceivedBean invitationReceivedBean = mInvitationReceivedList.get(0);

            getCallbacks().showInvitationDialog(invitationReceivedBean);
        }

        // Callbacks
        getCallbacks().setWallCount(countInvitation, wallCounter);
        // A widget picker with a single family picks it at once instead of waiting for a tap.
        if (isWidget && mFamilyList.size() == 1) {
            getCallbacks().onFamilyPicked(mFamilyList.get(0));
            isWidget = false;
        }
    }

    private void updateFooterView() {
        // Guards against adding a second footer on later loads.
        if (mFooterView == null) {

            mFooterView = getActivity().getLayoutInflater().inflate(R.layout.family_list_footer, null);
            getListView().addFooterView(mFooterView, null, true);

        }

    }

    public List<IExtendedFamily> getSelectedFamilyList() {
        // Positions are read from 0 in the order of mFamilyList, so family i is matched to list
        // position i.
        SparseBooleanArray checkArray = getListView().getCheckedItemPositions();
        ArrayList<IExtendedFamily> list = new ArrayList<>();
        int i = 0;
        for (IExtendedFamily extendedFamily : mFamilyList) {
            // Example: with positions 0 and 2 checked and three families, the first and third
            // families are returned.
            if (checkArray.get(i)) {
                list.add(extendedFamily);
            }
            i++;
        }
        return list;
    }

    public void setSelection(List<IExtendedFamily> toSelectFamilyList) {
        // Does nothing before the first load has created the adapter.
        if (mAdapter == null) {
            return;
        }
        int i = 0;
        ListView listView = getListView();
        if (listView == null) {
            return;
        }

        for (IExtendedFamily extendedFamily : mFamilyList) {
            if (toSelectFamilyList.contains(extendedFamily)) {
                listView.setItemChecked(i, true);
            }
            i++;
        }
        // Redraws rows so their checkmarks follow the new choice state.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Whether the user can access the family; currently always allowed.
     */
    private boolean canAccessFamily(IExtendedFamily extendedFamily) {
        return true;
    }

    /**
     * Is user super admin in this family.
     */
    private boolean isUserFounder(IExtendedFamily extendedFamily) {
        // The founder is the family where the user's own member entry has SuperAdmin rights.
        IExtendedFamilyMember member = ((ExtendedFamilyBean) extendedFamily).getSelfMember(getContext());
        return member.getAdminRight() == FamilyAdminRightEnum.SuperAdmin;
    }

    /**
     * @return the family the user created, null otherwise.
     */
    private IExtendedFamily getFirstUserFounderFamily() {
        // Returns the first matching family in the sorted order.
        for (IExtendedFamily extendedFamily : mFamilyList) {
            if (isUserFounder(extendedFamily)) {
                return extendedFamily;
            }
        }
        return null;
    }
}
