package app.country;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.countrycode.CountryActivity;
import com.vallaren.cloud.modules.user.RegisterActivity;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Country and dialing codes from the app's country table, as the sign-up page shows them. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeHelperTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void theSignUpPageShowsTheDetectedAndThePickedDialingCode() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        // the home tab's sign-up button opens the page this way
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().visible();
        RegisterActivity page = controller.get();
        TextView areaCode = page.findViewById(R.id.text_register_area_code);
        // no SIM: the phone's locale country picks the entry
        assertEquals("+1", areaCode.getText().toString());

        tap(page.findViewById(R.id.flagLayout));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), picker.intent.getComponent().getClassName());
        // a code in lower case is found all the same
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("phoneCode", "49").putExtra("countryCode", "de"));
        assertEquals("+49", areaCode.getText().toString());
        // an unknown code falls back to the country of the UI language
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("phoneCode", "999").putExtra("countryCode", "XX"));
        assertEquals("+1", areaCode.getText().toString());
        controller.pause().stop().destroy();
    }
}
