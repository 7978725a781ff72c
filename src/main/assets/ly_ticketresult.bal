# Ticket Result page: status, date, transfer team, remark; attach photos and save side by side (the designer script halves them).
lblstatus|Label||5|5|100|36|Status
trstatus|Spinner||110|5|205|40
lbldate|Label||5|50|100|36|Date
trnextfollowupdate|Button||110|50|205|40
lblteam|Label||5|95|100|36|Transfer To
trtransferto|Spinner||110|95|205|40
lblremark|Label||5|140|100|36|Remark
trremark|EditText||5|180|310|100
selectfile|Button||0|290|160|44|Attach Photo
confirmtosave|Button||160|290|160|44|Save
