# One consignment of the package; child order is read back: 1 request date, 2 status, 3 consign no.
lblcntc|Label||5|5|30|25|
lblrequestdatec|Label||40|65|130|25|
lblstatusc|Label||190|5|120|25|
lblconsignnoc|Label||40|5|145|25|
lblconsigndatec|Label||175|65|135|25|
lblbranchc|Label||40|35|270|25|
btndetailc|Button||40|100|120|40|Detail
