# One inbox row (60 dip high): subject, date, unread mark.
lblsubject|Label||10|2|250|32|||textsize=16
lbldate|Label||10|34|250|24
lblstatus|Label||265|2|50|32
