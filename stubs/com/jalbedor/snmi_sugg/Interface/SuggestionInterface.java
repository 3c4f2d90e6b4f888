// Stand-in for the maker's feedback library: the answer the feedback screen hands to the app.
package com.jalbedor.snmi_sugg.Interface;

import android.app.Activity;

public interface SuggestionInterface {
    void doReqSuccessed(Activity activity);

    void doReqFailed(Activity activity);
}
