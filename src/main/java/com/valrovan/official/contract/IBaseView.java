package com.valrovan.official.contract;

/**
 * What a screen of the official SDK shows while it talks to the server.
 */
public interface IBaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String message);

    void quit();
}
