package org.belnolix.SpaceSTG3.ObjectsMy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The save file keeps Statystyka as Gson JSON (SaveManager): zero counters stay out and read back as 0. */
public class StatystykaTest {

    @Test
    public void zeroCountersStayOutOfTheSaveAndReadBackAsZero() {
        Statystyka stats = new Statystyka();
        stats.setBudGraczIncrease(5);
        stats.setCzasStatystyka(0);

        Gson gson = new Gson();
        String json = gson.toJson(stats);
        assertTrue(json, json.contains("\"budGracz\":5"));
        assertFalse(json, json.contains("statKomp") || json.contains("czas"));

        Statystyka back = gson.fromJson(json, Statystyka.class);
        assertEquals(5, back.getBudGracz());
        assertEquals(0, back.getStatKomp());
        assertEquals(0, back.getObrGracz());
    }
}
