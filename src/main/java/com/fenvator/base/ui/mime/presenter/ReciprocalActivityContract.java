/*
 * View side of the countdown editing screen: a date dialog seeded with the current fields, loading
 * indicators, messages, and showing a T2Reciprocal record.
 */
package com.fenvator.base.ui.mime.presenter;

import com.fenvator.base.entitys.T2Reciprocal;

public interface ReciprocalActivityContract {

    interface View {
        void showDateDialog(int year, int month, int dayOfMonth, int hourOfDay, int minute);

        void showLoading(CharSequence message);

        void showLoading();

        void showData(T2Reciprocal daoshu);

        void showMessage(CharSequence message);

        void cancelLoading();
    }
}
