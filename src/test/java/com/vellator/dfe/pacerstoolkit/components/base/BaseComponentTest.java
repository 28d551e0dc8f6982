/*
 * Checks that BaseComponent.handleError shows a child ErrorView that starts hidden, makes its
 * inner container visible and fills its message with the string for the error type.
 */
package com.vellator.dfe.pacerstoolkit.components.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.StandInRule;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseComponentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void handleErrorShowsTheErrorViewWithTheMessageForTheError() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An empty anonymous subclass is enough, since only the inherited handleError is tested.
        BaseComponent component = new BaseComponent(activity) {
        };
        ErrorView errorView = new ErrorView(activity);
        errorView.setVisibility(View.GONE);
        // The ErrorView is added as a child of the component, and handleError must find it there.
        component.addView(errorView);

        // A NO_DATA error must show the text of R.string.no_data.
        component.handleError(new Error(ErrorType.NO_DATA));

        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.VISIBLE, errorView.findViewById(R.id.error_parent_container).getVisibility());
        assertEquals(activity.getString(R.string.no_data),
                ((TextView) errorView.findViewById(R.id.tv_error)).getText().toString());
    }
}
