package com.aldatra.hotel.models;

import com.aldatra.hotel.base.UILApplication;

import java.util.Observable;

public class NewVersionObservable extends Observable {
    private boolean haveNewVersion;

    public boolean isHaveNewVersion() {
        return haveNewVersion;
    }

    public void setHaveNewVersion(boolean haveNew) {
        // Also overwrites the global debug flag with the new-version flag.
        UILApplication.isDebugMode = haveNew;
        haveNewVersion = haveNew;
        // Observable only delivers after setChanged, so this must come before notifyObservers.
        setChanged();
        notifyObservers(haveNew);
    }
}
