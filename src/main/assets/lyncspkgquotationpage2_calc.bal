# The "NCS Info" tab of the first call entry: its code fills nothing here.
lbltitle|Label||10|10|300|30|CCS package info
