package app.payment;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import app.payment.WordFilter.Filter;

/** MatchAllFilter, the filter that accepts every string (WordFilter.ANY_MATCH). */
public class MatchAllFilterTest {

    @Test
    public void theUnionWithANarrowerFilterStillAcceptsEveryString() {
        Filter union = new MatchAllFilter().union(Filter.of(Collections.singleton("fr")));

        assertTrue(union.contains("en"));
    }
}
