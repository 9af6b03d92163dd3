(: The rules with a trigger (event of the condition) of that part name or class. :)
declare variable $partName external;
declare variable $partClass external;
.//*:rule[*:condition//*:event[(@part-name = $partName and $partName != '') or (@part-class = $partClass and $partClass != '')]]
