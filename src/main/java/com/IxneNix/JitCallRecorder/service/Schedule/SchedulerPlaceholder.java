package com.IxneNix.JitCallRecorder.service.Schedule;

class SchedulerPlaceholder {}
