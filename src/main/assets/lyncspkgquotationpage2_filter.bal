# The "Filter" tab of the first call entry: its code fills nothing here.
lbltitle|Label||10|10|300|30|Filters
