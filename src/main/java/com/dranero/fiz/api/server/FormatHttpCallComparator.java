package com.dranero.fiz.api.server;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over strings. Comparison is delegated to
 * InitFizApiFactory.AndroidCodecConfiguration._lambda$formatHttpCall$0. The constructor is
 * private, so share INSTANCE.
 */
public final class FormatHttpCallComparator implements Comparator {

	private FormatHttpCallComparator() {
	}

	public final static FormatHttpCallComparator INSTANCE = new FormatHttpCallComparator();

	/**
	 * Both arguments are cast to String, so any other element type throws ClassCastException
	 * before the delegate runs.
	 */
	public final int compare(Object h1, Object h2) {
		return InitFizApiFactory.AndroidCodecConfiguration
				._lambda$formatHttpCall$0((String) h1, (String) h2);
	}

	/**
	 * The combinators take the default behaviour from Comparator$_CC, with this comparator applied
	 * first.
	 */
	public Comparator reversed() {
		return Comparator$_CC.$default$reversed(this);
	}

	public Comparator thenComparing(Function keyExtractor) {
		return Comparator$_CC.$default$thenComparing(this, keyExtractor);
	}

	public Comparator thenComparing(Function keyExtractor, Comparator comparator) {
		return Comparator$_CC.$default$thenComparing(this, keyExtractor, comparator);
	}

	public Comparator thenComparing(Comparator other) {
		return Comparator$_CC.$default$thenComparing(this, other);
	}

	/**
	 * Converts a java.util.function key extractor to the j$.util.function type, then reuses the
	 * matching overload above.
	 */
	public Comparator thenComparing(
			java.util.function.Function keyExtractor) {
		return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP
				.convert(keyExtractor));
	}

	public Comparator thenComparing(
			java.util.function.Function keyExtractor,
			Comparator keyComparator) {
		return thenComparing(
				$r8$wrapper$java$util$function$Function$_V_WRP
						.convert(keyExtractor),
				keyComparator);
	}

	public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
		return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
	}

	public Comparator thenComparingDouble(
			java.util.function.ToDoubleFunction keyExtractor) {
		return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP
				.convert(keyExtractor));
	}

	public Comparator thenComparingInt(ToIntFunction keyExtractor) {
		return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
	}

	public Comparator thenComparingInt(
			java.util.function.ToIntFunction keyExtractor) {
		return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP
				.convert(keyExtractor));
	}

	public Comparator thenComparingLong(ToLongFunction keyExtractor) {
		return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
	}

	public Comparator thenComparingLong(
			java.util.function.ToLongFunction keyExtractor) {
		return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP
				.convert(keyExtractor));
	}
}
