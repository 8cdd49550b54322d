// Stand-in for CityPicker's CityConfig (com.lljjcoder.citywheel): the picker settings, built with a Builder.
package com.lljjcoder.citywheel;

public class CityConfig {

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
