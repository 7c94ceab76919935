package my.ui.template;

import android.app.Application;

/**
 * The native (原生) ads: a template-ad view model with its own tag id.
 */
public class TemplateAdViewModelYuans extends TemplateAdViewModel {
    public TemplateAdViewModelYuans(Application application) {
        // Only the tag id differs; loading and showing are inherited unchanged.
        super(application, "YOUR_YUANS_AD_TAG_ID");
    }
}
