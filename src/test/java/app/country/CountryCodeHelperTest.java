package app.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** L10: country and dialing codes from the app's country table. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "en-rUS")
    public void findsCountriesAndFallsBackToTheLanguage() {
        // no SIM: the phone's locale country picks the entry
        assertEquals("1", CountryCodeHelper.getDialingCode(context));
        assertEquals("US", CountryCodeHelper.detectCountry(context).countryCode);

        // a code in lower case is found all the same
        CountryInfo germany = CountryCodeHelper.findCountryByCode(context, "de");
        assertEquals("49", germany.phoneCode);
        assertEquals("Deutschland", germany.countryName);

        // an unknown code falls back to the country of the UI language
        assertEquals("US", CountryCodeHelper.findCountryByCode(context, "XX").countryCode);

        List<CountryInfo> all = CountryCodeHelper.listCountries(context);
        List<CountryInfo> priority = CountryCodeHelper.listPriorityCountries(context);
        assertNotNull(all);
        assertNotNull(priority);
        assertEquals(25, all.size());
        assertEquals("CN", priority.get(0).countryCode);
    }
}
