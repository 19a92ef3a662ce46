/*
 * Searches events by keyword within a moving window of days and lists the matching day entries.
 * onLoadData first fetches the calendar list. A nested request then fetches events, places,
 * extended families, contacts and account state, and fills the lookup maps that the adapter reads.
 * Matching events are expanded into day entries, filtered on the title or the birthday person's
 * name, and trimmed to 100 around today; then onDataLoaded shows them. The before and after
 * buttons call growTop and growBottom, which extend the shared eventList and the dayLowerBound and
 * dayUpperBound window by 60 days each time.
 */
package com.draladex.app.event.browse.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.data.DataRecyclerViewFragment;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventManager;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.CalendarUtilsKt;
import com.draladex.util.FamilyUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EventSearchFragment extends DataRecyclerViewFragment {


    /**
     * Null means no account filter, and the value is passed as is to getDayEventsBetween.
     */
    private Long mFilterAccountId;
    /**
     * A null keyword normalizes to "", and every string contains "", so every event that has a
     * title matches.
     */
    private String searchWord;

    /****
     * LOADED DATA ****
     */
    private static final String BUNDLE_RECYCLER_LAYOUT = "classname.recycler.layout";
    private static final String ARG_SEARCH_WORD = "classname.search.word";
    private static final String ARG_FILTER_ACCOUNT_ID = "classname.filter.account.id";
    /**
     * The entries shown in the list. growTop adds new entries at the front and growBottom adds
     * them at the end.
     */
    private List<DayEvent> eventList;

    /****
     * DATA ****
     */
    private List<IEvent> mEvents;
    private EventSearchAdapter mAdapter;

    /****
     * VIEW ITEMS ****
     */
    private TextView txtSearchEventListBefore;
    private TextView txtSearchEventListAfter;
    private TextView txtNoResult;
    /**
     * Calendars keyed by the string form of their metaId, for the adapter to look up. A later load
     * overwrites an entry with the same id but never removes old ones.
     */
    private HashMap<String, CalendarBean> calendarById = new HashMap<>();

    /**
     * Both bounds stay null until the first getDayEventsList call. The before and after buttons
     * show only while both are set.
     */
    private Day dayLowerBound;
    private Day dayUpperBound;
    private AccountStateBean mAccountState;
    private ExtendedFamilyBean mFamily;
    private Map<String, IContact> mContactMap;
    /**
     * Maps a place id to its name and is filled from the place list on each load.
     */
    private Map<String, String> mPlaces = new HashMap<>();

    /**
     * Number of days added to the window by each press of the before or after button.
     */
    private static final int NB_DAYS_LOAD_STEP_SEARCH = 60;



    /**
     * The keyword and account filter are stored as fields and also in the arguments, which
     * restore them when the fragment is recreated after the process was killed.
     */
    public static EventSearchFragment newInstance(String keyword, Long filterAccountId) {
        EventSearchFragment fragment = new EventSearchFragment();
        fragment.setSearchWord( keyword);
        fragment.filter(filterAccountId);
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_WORD, keyword);
        if (filterAccountId != null)
            args.putLong(ARG_FILTER_ACCOUNT_ID, filterAccountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.event_recycler_search;
    }

    @Override
    public CacheControl getInitialCacheControl() {
        return CacheControl.CACHE_AND_NETWORK_IF_STALE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Restores only when the fragment is rebuilt from saved state, so a fresh instance keeps
        // the values set by newInstance. containsKey is checked because getLong returns 0 for a
        // missing key, and null must keep the filter off.
        if (savedInstanceState != null && args != null) {
            setSearchWord(args.getString(ARG_SEARCH_WORD));
            filter(args.containsKey(ARG_FILTER_ACCOUNT_ID) ? args.getLong(ARG_FILTER_ACCOUNT_ID) : null);
        }
        // Retained fields such as the loaded data, the bounds and the adapter survive
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtSearchEventListBefore = (TextView) view.findViewById(R.id.txtSearchEventListBefore);
        txtSearchEventListAfter = (TextView) view.findViewById(R.id.txtSearchEventListAfter);
        txtNoResult  = (TextView) view.findViewById(R.id.searchNoResult);

        txtSearchEventListBefore.setOnClickListener(clickedView -> growTop());
        txtSearchEventListAfter.setOnClickListener(clickedView -> growBottom());

        // by default, no "before/after" buttons
        txtSearchEventListBefore.setVisibility(View.GONE);
        txtSearchEventListAfter.setVisibility(View.GONE);

        return view;
    }

    @Override
    public LoadDataControl getLoadDataControl() {
        // The data load starts in onStart.
        return LoadDataControl.ON_START;
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // The outer request fetches the calendar list. The nested step builds its own request once
        // that list is available.
        final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        final DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final CacheResult<CalendarGroupBean> caCalendar = dataAccess.getCalendarList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());
        // Uses caCalendar.getCurrent() without a null check, so this step relies on the calendar
        // group being present when it runs.
        final CacheRequest nestedCacheRequest = cacheRequest.setNestedRequest(nestedCacheControl -> {
                final CacheRequest eventsRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                final CacheResult<List<IEvent>> caEvents = EventManager.get().getAllEventsForCalendars(eventsRequest, nestedCacheControl, MultiFamilyManager.get().getFamilyScope(), caCalendar.getCurrent());
                final CacheResult<List<IPlace>> caPlaces = dataAccess.getPlaceList(eventsRequest, nestedCacheControl);
                final CacheResult<List<IExtendedFamily>> caExtendedFamilyList = dataAccess.getExtendedFamilyList(eventsRequest, nestedCacheControl);
                final CacheResult<List<IContact>> caContacts = dataAccess.getContactList(eventsRequest, nestedCacheControl);
                final CacheResult<AccountStateBean> caAccountState = dataAccess.getAccountState(eventsRequest, nestedCacheControl);


                // Flattens into one list your own calendars, the linked Google and Outlook
                // calendars, and the family and timetable calendars. Then it adds the children of
                // the folders found among them. The folders are computed once, so calendars inside
                // a folder nested in another folder are not added.
                final ArrayList<CalendarBean> calendarSubList = new ArrayList<>(caCalendar.getCurrent().getMine());
                for(GoogleCredentialBean google : caCalendar.getCurrent().getGoogles()){
                    calendarSubList.addAll(google.getLinked());
                }
                for(OutlookCredentialBean outlook : caCalendar.getCurrent().getOutlooks()) {
                    calendarSubList.addAll(outlook.getLinked());
                }
                calendarSubList.addAll(caCalendar.getCurrent().getFamilies());
                calendarSubList.addAll(caCalendar.getCurrent().getTimetables());
                List<CalendarBean> folders = CalendarUtilsKt.getCalendarFolders(calendarSubList);
                for(CalendarBean calendarFolder : folders) {
                    calendarSubList.addAll(calendarFolder.getCalendars());
                }

                for(CalendarBean calendarBeanList : calendarSubList) {
                    calendarById.put(calendarBeanList.getMetaId().toString(), calendarBeanList);
                }

                // If events, account state or family are missing, or the activity is gone,
                // eventList keeps its previous value, which may be null. A null event list is
                // replaced by an empty one first.
                eventsRequest.onResult(result -> {
                    if (result == null)
                        return;
                    mEvents = caEvents.getCurrent();
                    if (mEvents == null)
                        mEvents = Collections.emptyList();
                    if (caPlaces.getCurrent() != null) {
                        for (IPlace p : caPlaces.getCurrent()) {
                            mPlaces.put(p.getMetaId().toString(), p.getName());
                        }
                    }
                    mAccountState = caAccountState.getCurrent();
                    mFamily = FamilyUtil.getCurrentExtendedFamily(caExtendedFamilyList.getCurrent());
                    mContactMap = getContactMap(caContacts.getCurrent());
                    if (mEvents == null || mAccountState == null || mFamily == null
                            || getActivity() == null || getActivity().isFinishing())
                        return;
                    eventList = getDayEventsList(mEvents);
                });
                // Registers the fragment as an observer of the events request.
                eventsRequest.addObserver(EventSearchFragment.this);
                return eventsRequest;
        });

        nestedCacheRequest.onResult(result -> {
                if (result == null)
                    return;
                notifyDataLoaded();
        });
        // Failures anywhere in the nested step go to the fragment's standard error handling.
        nestedCacheRequest.onException(exc -> onLoadDataException(exc));
        // Sends the outer request, and the nested step is built from its result.
        cacheRequest.doIt();
    }

    @Override
    public void onDataLoaded() {

        setSearchBeforeAfter();

        // The adapter is built on the first load only. Later loads push the new data through
        // setAll.
        if (mAdapter == null) {
            mAdapter = new EventSearchAdapter(getActivity(), mPlaces, mFamily, mContactMap, getRecyclerView(), calendarById);
            mAdapter.setEventList(eventList);
        } else {
            mAdapter.setAll(eventList, mPlaces, mFamily, mContactMap, calendarById);
        }

        if (getRecyclerView().getAdapter() == null) {
            getRecyclerView().setAdapter(mAdapter);
        }

        // Refreshes the whole list after 700 ms. The fragment may be detached by then, so the
        // recycler view and the activity are checked again.
        getRecyclerView().postDelayed(new Runnable() {
            boolean ready = false;
            @Override
            public void run() {
                try {
                    if (getRecyclerView() == null || getActivity() == null || getActivity().isFinishing())
                        return;
                    mAdapter.notifyDataSetChanged();
                }catch (Exception ignored){}

            }
        }, 700);
    }


    private void setSearchBeforeAfter() {

        // The no-result text shows when eventList is null or empty, or when every entry has a null
        // event.
        txtNoResult.setVisibility(hasOnlyNullEvents() ? View.VISIBLE : View.GONE);


        // The button labels show the current window's first and last days, formatted with weekday
        // and date.
        if (dayLowerBound != null && dayUpperBound != null) {
            txtSearchEventListBefore.setVisibility(View.VISIBLE);

            String strDate = android.text.format.DateUtils.formatDateTime(getContext(), dayLowerBound.toCalendar().getTimeInMillis(),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);

            txtSearchEventListBefore.setText(getString(R.string.calendar_search_before_date, strDate));

            txtSearchEventListAfter.setVisibility(View.VISIBLE);
            strDate = android.text.format.DateUtils.formatDateTime(getContext(), dayUpperBound.toCalendar().getTimeInMillis(),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
            txtSearchEventListAfter.setText(getString(R.string.calendar_search_after_date, strDate));
        } else {
            txtSearchEventListBefore.setVisibility(View.GONE);
            txtSearchEventListAfter.setVisibility(View.GONE);
        }
    }

    /**
     * Keyed by the string form of metaId, and a duplicate id keeps the last contact. A null list
     * gives an empty map, so lookups in filterSearch still work.
     */
    private Map<String, IContact> getContactMap(final List<IContact> pListContact) {
        final HashMap<String, IContact> map = new HashMap<String, IContact>();
        if (pListContact == null)
            return map;
        for (final IContact contact : pListContact) {
            map.put(contact.getMetaId().toString(), contact);
        }
        return map;
    }

    private List<DayEvent> getDayEventsList(List<IEvent> mEvents)
    {
        // The first load sets a 365-day window that starts six months before now. Later loads
        // reuse the bounds, which trimList may have narrowed or the buttons widened.
        if (dayUpperBound == null || dayLowerBound == null) {
            final Calendar calInfBound = Calendar.getInstance();
            calInfBound.add(Calendar.MONTH, -6);
            dayLowerBound = new Day(calInfBound);
            dayUpperBound = dayLowerBound.addDays(365);
        }

        // Days are cut to the window and filtered by account, then matched against the keyword,
        // then capped by trimList.
        List<DayEvent> events = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, dayLowerBound, dayUpperBound, null);
        return trimList(filterSearch(mFamily, events));

    }

    private boolean hasOnlyNullEvents() {
        if(eventList != null) {
            for(DayEvent list : eventList) {
                if(list.event != null)
                    return false;
            }
        }
        return true;
    }

    public void filter(Long mFilterAccountId) {
        this.mFilterAccountId = mFilterAccountId;
    }


    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex removes
     * those marks. For example, "Été" becomes "Ete", so after lowercasing it matches "ete".
     */
    private String normalize(String s) {
        if (s == null)
            return "";

        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Keeps an entry when its event title contains the keyword, or when it is a birthday whose
     * displayed title contains it. Both sides are normalized and lowercased.
     */
    private List<DayEvent> filterSearch(ExtendedFamilyBean family, List<DayEvent> list) {
        List<DayEvent> newList = list.stream().filter(eventDay -> {

            // FILTER EVENT TITLE
            if (eventDay.event != null && eventDay.event.getText() != null && normalize(eventDay.event.getText()).toLowerCase().contains(normalize(searchWord).toLowerCase()))
                return true;


            // FILTER PERSON IN BIRTHDAY EVENT
            if (eventDay.event != null) {
                String refPersonId = eventDay.event.getRefPersonId();
                // An entry counts as a birthday only if it is BIRTHDAY or BIRTHDAY_ACCOUNT and has
                // a reference person id.
                boolean isBirthDayEvent = (eventDay.event.getEventType() == EventTypeEnum.BIRTHDAY
                    || eventDay.event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT) && refPersonId != null;
                if(isBirthDayEvent) {
                    IExtendedFamilyMember refPerson = null;
                    IContact refContact = null;

                    // An id made only of digits is looked up as a family member id. Any other id
                    // is a key into the contact map.
                    boolean isRefPersonIdDigit = TextUtils.isDigitsOnly(refPersonId);
                    if(isRefPersonIdDigit) {
                        Long id = Long.valueOf(refPersonId);
                        refPerson = family != null ? family.getMember(id) : null;
                    } else {
                        refContact = mContactMap.get(refPersonId);
                    }


                    // Builds the same birthday title the list shows, using a separate string when
                    // the member is the user. If no person is found, the title stays "", which
                    // matches only a keyword that normalizes to "".
                    String title = "";
                    if (refPerson != null) {
                        if (family.isSelf(getContext(), refPerson)) {
                            title = getString(R.string.event_eventDay_birthday_title_self, refPerson.getFirstName());
                        } else {
                            title = getString(R.string.event_eventDay_birthday_title, refPerson.getFirstName());
                        }
                    } else if (refContact != null) {
                        title = getString(R.string.event_eventDay_birthday_title, refContact.getFirstName());
                    }

                    if (normalize(title).toLowerCase().contains(normalize(searchWord).toLowerCase()))
                        return true;

                }
            }

            return false;
        }).collect(Collectors.toList());
        return newList;
    }

    private List<DayEvent> trimList(List<DayEvent> events) {

        // Trims only above 102 entries and then keeps exactly 100. With 300 entries and the
        // closest day at index 120, it keeps 70..170. With the closest at index 30, start is -20,
        // so it keeps 0..100. With the closest at 280, end is 330, which is past 300, so it keeps
        // 200..300.
        if(events.size() > 102) {

            final long nowMillis = System.currentTimeMillis();

            List<Date> dates = new ArrayList<>();
            for(int i = 0; i < events.size() ; i++) {
                dates.add(events.get(i).day.toDate());
            }

            // Picks the entry date nearest to now by absolute distance, and on a tie
            // Collections.min keeps the earlier element.
            Date closestDate = Collections.min(dates, (d1, d2) -> {
                long diff1 = Math.abs(d1.getTime() - nowMillis);
                long diff2 = Math.abs(d2.getTime() - nowMillis);
                return Long.compare(diff1, diff2);
            });

            // Finds the first entry on that day. If no entry's day equals it, index stays 0.
            Day day = new Day(closestDate);
            int index = 0;
            for(int i =0; i< events.size(); i++) {
                DayEvent dayEvent = events.get(i);
                if(dayEvent.day.equals(day)) {
                    index = i;
                    break;
                }
            }
            int start = index - 50;
            if(start < 0) {
                events = events.subList(0, 100);
            } else {
                int end = index + 50;
                if(end > events.size()) {
                    events = events.subList(events.size() - 100 , events.size());
                } else {
                    events = events.subList(start, end);
                }
            }
            // The bounds shrink to the kept entries, so the buttons extend from the visible edges.
            dayLowerBound = events.get(0).day;
            dayUpperBound = events.get(events.size() -1 ).day;
            return events;
        }
        return events;
    }

    /**
     * Needs dayLowerBound set; the buttons only show when both bounds are set. The fetched range
     * takes in the whole lower-bound day, so entries already shown for that day come back and are
     * dropped by contains.
     */
    private void growTop() {


        Day lowerBound = dayLowerBound;

        // Fetches from 60 days before the current lower bound through the whole lower-bound day.
        final Day finalLower =lowerBound.addDays(-NB_DAYS_LOAD_STEP_SEARCH);
        final Day finalUpper = lowerBound.nextDay();
        List<DayEvent> events =EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, finalLower, finalUpper, null);

        List<DayEvent> newEvents = filterSearch(mFamily, events);

        int nbAdded = 0;
        if (newEvents != null && newEvents.size() > 0) {
            if (eventList != null && !eventList.isEmpty()) {
                nbAdded = 0;
                // Reversal keeps the order: new entries [a,b,c] are inserted at index 0 as c, then
                // b, then a, which leaves a,b,c at the top. contains depends on DayEvent.equals to
                // skip duplicates.
                Collections.reverse(newEvents);

                List<DayEvent> newList = new ArrayList<>(eventList);
                for(DayEvent evt : newEvents) {
                    if(!newList.contains(evt)) {
                        newList.add(0, evt);
                        nbAdded++;
                    }
                }
                newEvents = newList;
            } else {
                // When the list was empty, the new entries become the whole list and all count as
                // added.
                nbAdded = newEvents.size();
            }
            // The adapter is told how many rows were inserted at the top. If nothing was added,
            // the list and adapter stay unchanged.
            if (nbAdded > 0) {
                eventList = newEvents;
                if (eventList.size() > 0) {
                    String to = String.valueOf(eventList.get(0).day);
                    Day last = eventList.get(eventList.size() -1 ).day;
                    int total = eventList.size();
                    Log.w( "eventList : " + total + " " + to + " " + last);
                }
                mAdapter.setEventList(eventList);
                mAdapter.updateObjectsTopAndNotify(nbAdded);
            }
        }
        // The bound moves even when nothing new was found, so the next press reaches 60 days
        // further back.
        dayLowerBound = finalLower;

        // update before/after buttons label
        setSearchBeforeAfter();
    }

    private void growBottom() {

        Day upperBound = dayUpperBound;

        // Starts on the upper-bound day itself, so entries already shown for that day come back
        // and are dropped by contains.
        final Day finalLower = upperBound;
        // Fetches from the upper-bound day through 60 days after the day that follows it.
        final Day finalUpper = upperBound.nextDay().addDays(NB_DAYS_LOAD_STEP_SEARCH);
        List<DayEvent> events = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, finalLower, finalUpper, null);

        List<DayEvent> newEvents = filterSearch(mFamily, events);

        if (newEvents != null && newEvents.size() > 0) {
            int startIndex = 0;


            if (eventList != null && !eventList.isEmpty()) {
                // The old size is the index of the first appended row, and the adapter notifies
                // from there.
                startIndex = eventList.size();
                List<DayEvent> newList = new ArrayList<>(eventList);
                for(DayEvent evt : newEvents) {
                    if(!newList.contains(evt)) {
                        newList.add(evt);
                    }
                }
                newEvents = newList;
            } else {
                startIndex = 0;
            }
            // eventList is replaced even if every fetched entry was already present. In that case
            // startIndex equals the size and no rows are added.
            eventList = newEvents;

            if (eventList.size() > 0) {
                String to = String.valueOf(eventList.get(0).day);
                Day last = eventList.get(eventList.size() -1 ).day;
                int total = eventList.size();
                Log.w( "eventList : " + total + " " + to + " " + last);
            }
            mAdapter.setEventList(eventList);
            mAdapter.updateObjectsBottomAndNotify(startIndex);
        }
        // Advances even when nothing matched, so the next press looks 60 days further ahead.
        dayUpperBound = finalUpper;

        // update before/after buttons label
        setSearchBeforeAfter();

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore state for mRecyclerView
            Parcelable listState = savedInstanceState.getParcelable(BUNDLE_RECYCLER_LAYOUT);
            if (getRecyclerView().getLayoutManager() != null) {
                getRecyclerView().getLayoutManager().onRestoreInstanceState(listState);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getRecyclerView().removeCallbacks(null);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The layout manager's state is saved only when one is attached, under the key that
        // onViewStateRestored reads.
        if (getRecyclerView().getLayoutManager() != null) {
            Parcelable listState = getRecyclerView().getLayoutManager().onSaveInstanceState();
            outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, listState);
        }
        super.onSaveInstanceState(outState);
    }

    private void setSearchWord(final String searchWord) {
        this.searchWord = searchWord;
    }
}
