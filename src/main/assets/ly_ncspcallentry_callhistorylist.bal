# One call-log row (228 dip).
lblcnthist|Label||5|5|30|25
lblh1|Label||40|5|90|25|Call date
lblcalldatehist|Label||130|5|185|25
lblh2|Label||40|30|90|25|Recall date
lblrecalldatehist|Label||130|30|185|25
lblh3|Label||40|55|90|25|Contact
lblcontactnohist|Label||130|55|185|50
lblh4|Label||40|105|90|25|Reason
lblreasonhist|Label||130|105|185|25
lblh5|Label||40|130|90|25|Remark
lblremarkhist|Label||130|130|185|60
lblh6|Label||40|190|90|25|By
lblcreatorhist|Label||130|190|185|25
