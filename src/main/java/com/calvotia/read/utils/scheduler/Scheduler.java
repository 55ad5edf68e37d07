package com.calvotia.read.utils.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs named tasks in order of their dependencies: a task runs once none of the names it depends on
 * is still waiting or running, and stays running until finishTask(its name). A task that starts a
 * request finishes when the answer is in; one that shows a dialog finishes when it is dismissed, so
 * dialogs that depend on each other show one after the other.
 */
public class Scheduler {

    /** A named step; without a name of its own it is named by its class. */
    public static class Task {
        public void run() {
        }

        public String name() {
            return getClass().getName();
        }

        public List<String> depends() {
            return Collections.emptyList();
        }
    }

    /** A task its caller names and runs. */
    public abstract static class BaseTask extends Task {
        @Override
        public abstract void run();

        @Override
        public abstract String name();
    }

    private final List<Task> waiting = new ArrayList<>();
    private final Set<String> running = new HashSet<>();
    private boolean destroyed;

    public void addTask(Task task) {
        if (destroyed) return;
        waiting.add(task);
        dispatch();
    }

    public void finishTask(String name) {
        running.remove(name);
        dispatch();
    }

    /** Whether waiting tasks may run now; a subclass holds them back while its screen is hidden. */
    protected boolean canRun() {
        return true;
    }

    /** Runs every waiting task whose dependencies are done, as long as tasks may run. */
    public void dispatch() {
        boolean ran = true;
        while (ran && !destroyed && canRun()) {
            ran = false;
            for (Task task : new ArrayList<>(waiting)) {
                if (isReady(task)) {
                    waiting.remove(task);
                    running.add(task.name());
                    task.run();
                    ran = true;
                    break;
                }
            }
        }
    }

    private boolean isReady(Task task) {
        for (String name : task.depends()) {
            if (running.contains(name)) return false;
            for (Task other : waiting) {
                if (other != task && other.name().equals(name)) return false;
            }
        }
        return true;
    }

    /** Drops every waiting task; nothing runs after this. */
    public void destroy() {
        destroyed = true;
        waiting.clear();
        running.clear();
    }
}
