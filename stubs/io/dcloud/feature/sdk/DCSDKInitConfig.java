// Stand-in for the uni-app mini-program SDK's DCSDKInitConfig (engine not rebuilt): the settings an engine would start with.
package io.dcloud.feature.sdk;

import java.util.List;

public class DCSDKInitConfig {

    /**
     * This stub only stores these values, and its initialize ignores the config. The uni-app SDK
     * starts its engine with them.
     */
    final boolean capsule;
    final String menuDefFontSize;
    final String menuDefFontColor;
    final String menuDefFontWeight;
    final List<MenuActionSheetItem> menuActionSheetItems;
    final boolean enableBackground;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        menuDefFontSize = builder.menuDefFontSize;
        menuDefFontColor = builder.menuDefFontColor;
        menuDefFontWeight = builder.menuDefFontWeight;
        menuActionSheetItems = builder.menuActionSheetItems;
        enableBackground = builder.enableBackground;
    }

    public static class Builder {
        private boolean capsule;
        private String menuDefFontSize;
        private String menuDefFontColor;
        private String menuDefFontWeight;
        private List<MenuActionSheetItem> menuActionSheetItems;
        private boolean enableBackground;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            this.menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            this.menuDefFontColor = color;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            this.menuDefFontWeight = weight;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            this.menuActionSheetItems = items;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            this.enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
