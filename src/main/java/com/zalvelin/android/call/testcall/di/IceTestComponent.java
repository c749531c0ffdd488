package com.zalvelin.android.call.testcall.di;

/**
 * Child graph for the test call of the in-call screen, built from IceTestModule by
 * ComponentManager.createTestCallComponent.
 */
public interface IceTestComponent {
}
