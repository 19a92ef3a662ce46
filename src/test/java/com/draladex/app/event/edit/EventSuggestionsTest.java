/*
 * Builds EventSuggestionModel lists from bare titles and checks getMatchinSuggestions. The tests
 * cover its limit of three results, its ranking of titles that start with the typed text, its
 * folding of case and accents, and a null list.
 */
package com.draladex.app.event.edit;

import com.draladex.app.timetables.TimetableEventEditActivity.EventSuggestionModel;
import com.dranero.fiz.api.event.EventBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The titles offered while typing an event title: at most three earlier titles holding
 * the typed text, those starting with it first, whatever their case and accents.
 */
public class EventSuggestionsTest {

	private static ArrayList<EventSuggestionModel> suggestions(String... titles) {
		ArrayList<EventSuggestionModel> list = new ArrayList<>();
		for (String title : titles) {
			// Only the title matters here; the event is empty and the other fields are null.
			list.add(new EventSuggestionModel(new EventBean(), title, null, null));
		}
		return list;
	}

	private static List<String> titles(List<EventSuggestionModel> suggestions) {
		List<String> titles = new ArrayList<>();
		for (EventSuggestionModel suggestion : suggestions) {
			titles.add(suggestion.getTitle());
		}
		return titles;
	}

	@Test
	public void titlesStartingWithTheTextComeFirstAndThreeAtMost() {
		// Five titles hold "training", so the limit of three applies; the null title must be
		// passed over without error.
		List<String> found = titles(EventUtilsKt.getMatchinSuggestions(
				suggestions("Football training", "Piano", "Swim training", "Training at the gym", "Basketball training", null), "training"));

		assertEquals(3, found.size());
		// The only title that starts with the text ranks first.
		assertEquals("Training at the gym", found.get(0));
		for (String title : found) {
			assertTrue(title, title.toLowerCase().contains("training"));
		}
	}

	@Test
	public void titlesWithAWordStartingWithTheTextComeBeforeOthers() {
		// Neither title starts with "ball"; "Basket ball" has a word that does, so it comes first.
		List<String> found = titles(EventUtilsKt.getMatchinSuggestions(suggestions("Football", "Basket ball"), "ball"));

		assertEquals(Arrays.asList("Basket ball", "Football"), found);
	}

	@Test
	public void caseAndAccentsDoNotMatter() {
		// Lower-case "reunion" must still find the accented "Réunion".
		List<String> found = titles(EventUtilsKt.getMatchinSuggestions(suggestions("Réunion des parents", "Piano"), "reunion"));

		assertEquals(Arrays.asList("Réunion des parents"), found);
	}

	@Test
	public void nothingIsSuggestedWithoutEarlierEvents() {
		// A null list gives an empty result, not an exception.
		assertTrue(EventUtilsKt.getMatchinSuggestions(null, "piano").isEmpty());
	}
}
