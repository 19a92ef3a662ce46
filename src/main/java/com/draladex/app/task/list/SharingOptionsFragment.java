/*
 * Shows the current family's members as a selectable list for sharing a task list, and reports the
 * share-to-all choice and the checked ids back to its host. The initial choices come in through
 * the newInstance arguments. onLoadData loads the logged account and the extended families, and
 * onDataLoaded displays the family whose meta id matches the current family scope. Until
 * displayFamily builds the adapter, isShareToAll falls back to the argument value and
 * getCheckedProfileIds returns null; after that both read the adapter.
 */
package com.draladex.app.task.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.event.browse.rightmenu.CalendarShareListAdapter;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.log.Log;
import com.draladex.widget.EmptyScreenViews;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharingOptionsFragment extends DataFragment {


   private LinearLayout conEmptyFamily;
   private RecyclerView mConFamilyList;
   private boolean mShareToAll;
   /**
    * Replaced in onCreate by the argument set, which can be null when the host passes no
    * preselected ids.
    */
   private HashSet<Long> mSelectedProfileIds = new HashSet<>(10);
   private List<IExtendedFamily> mFamilyList;
   private IAccount mLoggedAccount;
   /**
    * Built in displayFamily only for families with at least two members; it holds the live
    * selection state.
    */
   private CalendarShareListAdapter adapter;
   /**
    * Packs the initial choices into the fragment arguments, which Android restores when it
    * recreates the fragment.
    */
   public static SharingOptionsFragment newInstance(boolean shareToAll, HashSet<Long> selectedProfileIds ) {
      SharingOptionsFragment f = new SharingOptionsFragment();
      Bundle args = new Bundle();
      args.putBoolean("shareToAll", shareToAll );
      args.putSerializable("selectedProfileIds", selectedProfileIds );
      f.setArguments(args);
      return f;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle b = getArguments();
      if (b != null) {
         // The default of true only applies when the key is absent.
         mShareToAll = b.getBoolean("shareToAll", true);
         mSelectedProfileIds = (HashSet<Long>) b.getSerializable("selectedProfileIds");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final View v = inflater.inflate( R.layout.share_options_fragment, container, false );
      mConFamilyList = ( RecyclerView ) v.findViewById( R.id.conFamilyList);
      mConFamilyList.setNestedScrollingEnabled( true );
      mConFamilyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) );
      conEmptyFamily = ( LinearLayout ) v.findViewById( R.id.conEmptyFamily );
      return v;
   }


   /**
    * Makes sure a family scope exists first; if initializing it throws, the host activity is
    * closed and nothing is loaded. The account and the family list are then fetched on one
    * request.
    */
   @Override
   public void onLoadData( CacheControl cacheControl ) {

      if( !MultiFamilyManager.get().hasFamilyScope() ) {
         try {
            MultiFamilyManager.get().initializeFamilyScope();
         }
         catch ( Exception e ) {
            Log.w( e, "onLoadData" );
            getActivity().finish();
            return;
         }
      }

      CacheRequest request = DataAccessFactory.newCacheRequest( ApiClientRequestFactory.newRequest() );
      DataAccess dataAccess = DataAccessFactory.getDataAccess();
      final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount( request, cacheControl );
      final CacheResult<List<IExtendedFamily>> familyList = dataAccess.getExtendedFamilyList( request, cacheControl );

      request.addCallback( new IFutureCallback<Boolean>() {

         @Override
         public void onResult( Boolean aBoolean ) {
            // A null result carries no usable data, so the state is left unchanged.
            if ( aBoolean == null ) {
               return;
            }
            if ( isDataLoaded() ) {
               return; // avoid reload data twice, as two chained request
            }
            mLoggedAccount = loggedAccount.getCurrent();
            // Copied into a new list so the sort below does not reorder the cached list.
            mFamilyList = new ArrayList<>( familyList.getCurrent() );
            sortFamilyList();
            notifyDataLoaded();
         }

         @Override
         public void onException( Exception e ) {
            onLoadDataException( e );
         }

      } );

      request.doIt();

   }

   /**
    * The comparator returns 1 when the first family is the current scope and -1 when the second
    * is, which moves the current family toward the end. Other pairs compare equal, and
    * Collections.sort is stable, so they keep their order.
    */
   protected void sortFamilyList() {
      final String currentFamilyScope = MultiFamilyManager.get().getFamilyScope();
      Collections.sort( mFamilyList, new Comparator<IExtendedFamily>() {

         @Override
         public int compare( IExtendedFamily o1, IExtendedFamily o2 ) {
            if ( o1.getMetaId().toString().equals( currentFamilyScope ) ) {
               return 1;
            }
            if ( o2.getMetaId().toString().equals( currentFamilyScope ) ) {
               return -1;
            }
            return 0;
         }
      } );

   }

   /**
    * Displays only the family whose meta id string equals the current scope; if none matches,
    * nothing is displayed and loading is not turned off.
    */
   @Override
   public void onDataLoaded() {
      for (IExtendedFamily f : mFamilyList) {
         if (MultiFamilyManager.get().getFamilyScope().equals(f.getMetaId().toString())) {
            displayFamily (f);
            setLoading (false);
            break;
         }
      }
   }

   private void displayFamily (IExtendedFamily f) {

      // A family with fewer than two members counts as empty, and the invite prompt replaces the
      // member list.
      boolean isEmpty = f.getExtendedFamilyMembers().size() < 2;

      if( isEmpty){
         mConFamilyList.setVisibility(View.GONE);
         conEmptyFamily.setVisibility(View.VISIBLE);
         EmptyScreenViews vieEmptyView = ( EmptyScreenViews ) conEmptyFamily.findViewById( R.id.vieEmptyView );
         vieEmptyView.setActionClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

               // Opens the phonebook invite screen; the extra says whether existing members may be
               // invited, and REORDER_TO_FRONT brings an existing instance forward instead of
               // stacking another.
               Intent intent = new Intent(getActivity(), PhonebookInviteActivity.class);
               intent.putExtra( "INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
               intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
               startActivity(intent);
            }
         });
      }
      else {
         mConFamilyList.setVisibility( View.VISIBLE );
         conEmptyFamily.setVisibility( View.GONE );
         List<IExtendedFamilyMember> list = new ArrayList<>(  );
         // Leaves out the logged account, so the user never selects themselves.
         for ( IExtendedFamilyMember fm : f.getExtendedFamilyMembers() ) {
            if ( mLoggedAccount.getAccountId().equals( fm.getAccountId() ) ) {
               continue;
            }
            list.add( fm );
         }
         // Sorts by first name with String.compareTo, which is case-sensitive, so names starting
         // uppercase sort before lowercase ones.
         Collections.sort( list, ( fm1, fm2 ) -> fm1.getFirstName().compareTo( fm2.getFirstName() ) );
         list.add( 0, null );  // just to fit with filter list of other screen
         adapter = new CalendarShareListAdapter(  list , f,  mSelectedProfileIds, mShareToAll, true );
         mConFamilyList.setAdapter( adapter );
      }
   }
   /**
    * Returns the adapter's selection, or null before displayFamily has built the adapter.
    */
   public Set<Long> getCheckedProfileIds() {
      Log.e("adapter %s", adapter);
      if ( adapter != null ) {
        return adapter.getSelectedIds();
      }
      return null;
   }

   /**
    * Before the adapter exists, returns the value from the arguments.
    */
   public boolean isShareToAll() {
      if ( adapter != null ) {
         return adapter.getSharedToAll();
      }
      return mShareToAll;
   }

   /**
    * Keeps the field and the adapter in step, so the value holds whether or not the list has been
    * built yet.
    */
   public void setShareToAll( boolean b ) {
      mShareToAll = b;
      Log.e("adapter %s share %s", adapter, b);
      if ( adapter != null ) {
         adapter.setSharedToAll( b );
      }
   }
}
