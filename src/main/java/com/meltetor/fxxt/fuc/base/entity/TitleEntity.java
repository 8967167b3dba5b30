/*
 * Wraps a single int so it can travel as a Parcelable extra: writeToParcel stores it, and CREATOR
 * rebuilds an instance through the Parcel constructor.
 */
package com.meltetor.fxxt.fuc.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the FragFlag value that picks the fragment CommonNoTitleActivity shows.
 */
public class TitleEntity implements Parcelable {
    private int flag;

    public TitleEntity(int flag) {
        this.flag = flag;
    }

    /**
     * Reads exactly the one int that writeToParcel wrote, so any added field must be written and
     * read in the same order on both sides.
     */
    protected TitleEntity(Parcel in) {
        flag = in.readInt();
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleEntity> CREATOR = new Creator<TitleEntity>() {
        @Override
        public TitleEntity createFromParcel(Parcel in) {
            return new TitleEntity(in);
        }

        @Override
        public TitleEntity[] newArray(int size) {
            return new TitleEntity[size];
        }
    };
}
