# One ticket log entry (500 dip).
ticketlogtitle|Label||5|4|310|30|||textsize=16
lblstatus|Label||5|40|110|28|Status
ticketlogstatusvalue|Label||120|40|195|28
lbltransfer|Label||5|72|110|28|Transfer To
ticketlogtransfertovalue|Label||120|72|195|28
lblfollowup|Label||5|104|110|28|Follow Up
ticketlogfollowupvalue|Label||120|104|195|28
lblsettled|Label||5|136|110|28|Settled
ticketlogsettledvalue|Label||120|136|195|28
lblclosed|Label||5|168|110|28|Closed
ticketlogclosedvalue|Label||120|168|195|28
lblreftype|Label||5|200|110|28|Ref Type
ticketlogreftypevalue|Label||120|200|195|28
lblrefno|Label||5|232|110|28|Ref No
ticketlogrefnovalue|Label||120|232|195|28
lblremark|Label||5|264|110|28|Remark
ticketlogremarkvalue|Label||5|294|310|200
