// Stand-in for androidx.sqlite's SupportSQLiteQuery: its SQL and its arguments' binding.
package query;

import statement.StatementBinder;

public interface ErrorSink {
    String getStringValue();

    void bindArguments(StatementBinder binder);
}
