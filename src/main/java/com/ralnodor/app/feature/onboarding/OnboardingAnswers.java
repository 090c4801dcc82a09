/*
 * An immutable value that holds the onboarding replies: reason, heard, goal, experience, days and
 * a notifications flag. copy builds a changed instance, with a bit mask choosing which fields keep
 * the source value. save writes the replies into AppPrefs under onboarding.* keys. equals and
 * hashCode cover all six fields, and any choice field may be null.
 */
package com.ralnodor.app.feature.onboarding;

import com.ralnodor.app.AppContainer;

import app.prefs.AppPrefs;

public final /* data */ class OnboardingAnswers {
   public final OnboardingReason reason;
   public final OnboardingHeard heard;
   public final OnboardingGoal goal;
   public final OnboardingExperience experience;
   public final OnboardingDays days;
   public final boolean notifications;

   public OnboardingAnswers(OnboardingReason reason, OnboardingHeard heard, OnboardingGoal goal, OnboardingExperience experience, OnboardingDays days, boolean notifications) {
      this.reason = reason;
      this.heard = heard;
      this.goal = goal;
      this.experience = experience;
      this.days = days;
      this.notifications = notifications;
   }

   // Each set bit in mask keeps the value of source for that field.
   public static OnboardingAnswers copy(OnboardingAnswers source, OnboardingReason reason, OnboardingHeard heard, OnboardingGoal goal, OnboardingExperience experience, OnboardingDays days, boolean notifications, int mask) {
      // A set bit keeps the source field and a clear bit takes the argument. With mask 0 no field
      // of source is read at all.
      if ((mask & 1) != 0) {
         reason = source.reason;
      }

      if ((mask & 2) != 0) {
         heard = source.heard;
      }

      if ((mask & 4) != 0) {
         goal = source.goal;
      }

      if ((mask & 8) != 0) {
         experience = source.experience;
      }

      if ((mask & 16) != 0) {
         days = source.days;
      }

      if ((mask & 32) != 0) {
         notifications = source.notifications;
      }

      return new OnboardingAnswers(reason, heard, goal, experience, days, notifications);
   }

   public final void save() {
      AppPrefs prefs = AppContainer.getPrefs();
      // experienceRaw starts as null, so a missing experience passes null to setString, just as
      // the other string keys do.
      String experienceRaw = null;
      String raw;
      // raw is reused for reason, heard and goal. It is reset to null whenever the field is null,
      // so a value from an earlier field never carries over.
      if (this.reason != null) {
         raw = this.reason.getRaw();
      } else {
         raw = null;
      }

      prefs.setString("onboarding.reason", raw);
      if (this.heard != null) {
         raw = this.heard.getRaw();
      } else {
         raw = null;
      }

      prefs.setString("onboarding.heard", raw);
      if (this.goal != null) {
         raw = this.goal.getRaw();
      } else {
         raw = null;
      }

      prefs.setString("onboarding.goal", raw);
      if (this.experience != null) {
         experienceRaw = this.experience.getRaw();
      }

      prefs.setString("onboarding.experience", experienceRaw);
      // Unlike the string keys, onboarding.weeklyDays is written only when days is set. This call
      // does not touch that key when days is null.
      if (this.days != null) {
         // setInt takes the count first and the key second, the reverse of setString.
         prefs.setInt(this.days.getCount(), "onboarding.weeklyDays");
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingAnswers)) {
         return false;
      } else {
         OnboardingAnswers that = (OnboardingAnswers)other;
         // Choice fields are compared by reference with != rather than with equals.
         if (this.reason != that.reason) {
            return false;
         } else if (this.heard != that.heard) {
            return false;
         } else if (this.goal != that.goal) {
            return false;
         } else if (this.experience != that.experience) {
            return false;
         } else if (this.days != that.days) {
            return false;
         } else {
            return this.notifications == that.notifications;
         }
      }
   }

   public int hashCode() {
      int daysHash = 0;
      int reasonHash;
      if (this.reason != null) {
         reasonHash = this.reason.hashCode();
      } else {
         reasonHash = 0;
      }

      int heardHash;
      if (this.heard != null) {
         heardHash = this.heard.hashCode();
      } else {
         heardHash = 0;
      }

      int goalHash;
      if (this.goal != null) {
         goalHash = this.goal.hashCode();
      } else {
         goalHash = 0;
      }

      int experienceHash;
      if (this.experience != null) {
         experienceHash = this.experience.hashCode();
      } else {
         experienceHash = 0;
      }

      if (this.days != null) {
         daysHash = this.days.hashCode();
      }

      // Uses the usual multiply-by-31 chain over reason, heard, goal and experience, with days
      // then folded in and notifications added last; a null field counts as 0. With every field
      // null and notifications false, the result is Boolean.hashCode(false), which is 1237.
      return Boolean.hashCode(this.notifications) + ((((reasonHash * 31 + heardHash) * 31 + goalHash) * 31 + experienceHash) * 31 + daysHash) * 31;
   }

   public String toString() {
      return "OnboardingAnswers(reason=" + this.reason + ", heard=" + this.heard + ", goal=" + this.goal + ", experience=" + this.experience + ", days=" + this.days + ", notifications=" + this.notifications + ')';
   }
}
