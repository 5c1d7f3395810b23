/*
 * Carries one CitySection, set at construction and replaceable through setCitySection; the stored
 * reference, null included, is returned unchanged.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.model.CitySection;

public class CityChooseEvent {

    private CitySection citySection;

    public CityChooseEvent(CitySection citySection) {
        this.citySection = citySection;
    }

    public CitySection getCitySection() {
        return citySection;
    }

    public void setCitySection(CitySection citySection) {
        this.citySection = citySection;
    }
}
