package com.valvodex.yszp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the backend stand-in loaded once for the JVM (not once per sandbox): all tests share one server. All test classes run with it, as a sandbox made by another runner is reused. */
public class YszpTestRunner extends RobolectricTestRunner {
    public YszpTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under yszpbackend are loaded by the JVM's own class loader, not each sandbox's,
        // so SharedBackend's static server is one for the whole run.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("yszpbackend.").build();
    }
}
