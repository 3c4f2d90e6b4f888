// Stand-in for the maker's banner-ad listener type (ad service not rebuilt).
package com.jalbedor.sdk;

public interface BannerListener {
    void bannerClosed();

    void qtClicked(String json);

    void noAdFound();

    void bannerShown(String json);

    void bannerClicked();

    void adpageClosed();
}
