// Stand-in for firebase-jobdispatcher's Job and Job.Builder (the library is not served), with the shortened builder
// names the files call as well.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job implements JobParameters {
    /** Lifetime: until the device reboots. */
    public static final int UNTIL_NEXT_BOOT = 1;
    /** Lifetime: forever. */
    public static final int FOREVER = 2;
    /** Constraint bits. */
    public static final int ON_UNMETERED_NETWORK = 1;
    public static final int ON_ANY_NETWORK = 2;
    public static final int DEVICE_CHARGING = 4;
    public static final int DEVICE_IDLE = 8;

    final Class<? extends JobService> service;
    final String tag;
    final Bundle extras;
    final JobTrigger trigger;
    final int[] constraints;
    final int lifetime;
    final boolean recurring;
    final boolean replaceCurrent;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        extras = builder.extras != null ? new Bundle(builder.extras) : new Bundle();
        trigger = builder.trigger;
        constraints = builder.constraints != null ? builder.constraints.clone() : new int[0];
        lifetime = builder.lifetime;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public Bundle b() {
        return getExtras();
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;
        private JobTrigger trigger = Trigger.NOW;
        private int[] constraints;
        private int lifetime = UNTIL_NEXT_BOOT;
        private boolean recurring;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /** setService */
        public Builder a(Class<? extends JobService> service) {
            return setService(service);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** setTag */
        public Builder a(String tag) {
            return setTag(tag);
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** setExtras */
        public Builder a(Bundle extras) {
            return setExtras(extras);
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /** setTrigger */
        public Builder a(JobTrigger trigger) {
            return setTrigger(trigger);
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /** setConstraints */
        public Builder a(int... constraints) {
            return setConstraints(constraints);
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        /** setLifetime */
        public Builder a(int lifetime) {
            return setLifetime(lifetime);
        }

        /** setRecurring */
        public Builder b(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** setReplaceCurrent */
        public Builder a(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** Builds the job; a service and a tag are required. */
        public Job build() {
            // These checks throw IllegalArgumentException at the first problem, while the
            // library's validator throws a ValidationException that lists every error.
            if (service == null) throw new IllegalArgumentException("Service can't be null");
            if (tag == null || tag.isEmpty()) throw new IllegalArgumentException("Tag can't be null or empty");
            if (tag.length() > 100) throw new IllegalArgumentException("Tag must be shorter than 100 characters");
            if (trigger == null) throw new IllegalArgumentException("Trigger can't be null");
            return new Job(this);
        }

        /** build */
        public Job j() {
            return build();
        }
    }
}
